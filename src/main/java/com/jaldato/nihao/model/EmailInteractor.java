package com.jaldato.nihao.model;

/**
 * 邮箱
 */
public interface EmailInteractor {
    /**
     * 发送验证码
     *
     * @param Email
     */
    void Email_code(String Email);

    /**
     * 校验验证码是否正确
     *
     * @param key
     * @param verifyCode
     */
    void checkEmailCode(String key, String verifyCode);

    /**
     * 完善资料
     *
     * @param email
     * @param status
     */
    void completeUserEmail(String email, int status);
}
