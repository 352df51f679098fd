/*
 * Declares one parameterless request for the supported bank card list.
 */
package com.jaldato.nihao.presenter;

public interface SupportBankCardPresenter {
    void getSupportCard();
}
