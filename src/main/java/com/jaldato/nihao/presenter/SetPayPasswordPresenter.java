/*
 * Declares one call that submits a payment password string.
 */
package com.jaldato.nihao.presenter;

public interface SetPayPasswordPresenter {
    void setPayPassword(String password);
}
