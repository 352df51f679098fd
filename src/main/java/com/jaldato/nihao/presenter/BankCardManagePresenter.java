/*
 * Binds, lists and unbinds bank cards; unbinding needs the card number and the payment password.
 */
package com.jaldato.nihao.presenter;

public interface BankCardManagePresenter {

    void bindBankCard();

    void getBindedBankCard();

    void unbindBankCard(String cardNo, String payPass);
}
