package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnCheckCodeListener;

/**
 * Only sending takes a codeType. Verifying checks a code against the mobile alone.
 */
public interface CheckCodeInteractor {
    /**
     * 发送验证码
     * @param mobile
     * @param codeType
     * @param listener
     */
    void sendCheckCode(String mobile, int codeType, OnCheckCodeListener listener);

    /**
     * 验证码校验
     * @param mobile
     * @param code
     * @param listener
     */
    void verifyCode(String mobile, String code, OnCheckCodeListener listener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
