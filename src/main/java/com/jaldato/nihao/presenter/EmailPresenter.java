/*
 * Email binding steps: Submit_email, checking an email code, then completing the user's email.
 */
package com.jaldato.nihao.presenter;

public interface EmailPresenter {


    void Submit_email(String name);
    void checkEmailCode(String email, String emailCode);
    void completeUserEmail(String email);

}
