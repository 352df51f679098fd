package com.jaldato.nihao.presenter;

/**
 * Only the changePassword flow; code is the extra argument beside the phone and passwords.
 */
public interface PasswordPresenter {
    /**
     * 忘记密码，提交新密码
     *
     * @param phone           手机号
     * @param newPassword     新密码
     * @param confirmPassword 确认新密码
     */
    void changePassword(String phone, String newPassword, String confirmPassword, String code);
}
