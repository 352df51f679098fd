/*
 * Requests a check code for a phone and verifies it; regOrReset selects the code's purpose.
 */
package com.jaldato.nihao.presenter;

public interface CheckCodePresenter {
    void verifyCode(String phone, String checkCode);

    void getCheckCode(String phone, int regOrReset);

    void destroy();
}
