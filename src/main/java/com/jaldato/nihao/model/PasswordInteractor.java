/*
 * Changes a password from a verification code, a password, its confirmation and a token.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnPasswordListener;

public interface PasswordInteractor {
    void changePassword(String verification_code, String password, String confirm_password, String token, OnPasswordListener onPasswordListener);
}
