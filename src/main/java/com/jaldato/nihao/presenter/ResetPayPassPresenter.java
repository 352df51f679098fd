/*
 * Declares two void steps, each taking the text entered for a password.
 */
package com.jaldato.nihao.presenter;

public interface ResetPayPassPresenter {
    void confirmPassword(String confirmPasswordInputText);

    void setNewPassword(String setNewPasswordInputText);
}
