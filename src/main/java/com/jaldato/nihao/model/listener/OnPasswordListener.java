/*
 * Reports a password change outcome; failure passes an int error code that the implementer must
 * interpret.
 */
package com.jaldato.nihao.model.listener;

public interface OnPasswordListener {

    void onChangePasswordSuccess();

    void onChangePasswordError(int error);
}
