/*
 * Pay password confirmation outcomes: valid, invalid, or a network error.
 */
package com.jaldato.nihao.model.listener;

public interface OnConfirmPayPassListener {
    void passwordValid();

    void passwordInvalid();

    void netError();
}
