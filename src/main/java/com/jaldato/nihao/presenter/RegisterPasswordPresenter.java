package com.jaldato.nihao.presenter;

/**
 * Registration takes the phone number plus both password entries.
 */
public interface RegisterPasswordPresenter {
    /**
     * 用户注册 设置新密码
     *
     * @param phoneNumber     手机号码
     * @param newPassword     新密码
     * @param confirmPassword 确认密码
     */
    void userRegister(String phoneNumber, String newPassword, String confirmPassword);

    void destroy();
}
