/*
 * Single operation that checks a given payment password.
 */
package com.jaldato.nihao.presenter;

public interface CheckPayPassPresenter {

    void checkPayPass(String payPass);
}
