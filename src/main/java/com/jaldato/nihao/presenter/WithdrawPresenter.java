/*
 * Declares one withdrawal call taking a password and an int number.
 */
package com.jaldato.nihao.presenter;

public interface WithdrawPresenter {
    void withDraw(String password, int number);
}
