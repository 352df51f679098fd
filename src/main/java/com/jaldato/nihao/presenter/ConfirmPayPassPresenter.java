/*
 * Single operation that confirms a given payment password.
 */
package com.jaldato.nihao.presenter;

public interface ConfirmPayPassPresenter {

    void confirmPayPass(String payPass);
}
