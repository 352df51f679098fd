/*
 * Entry point for adding a bank card from a card number, name, id and phone.
 */
package com.jaldato.nihao.presenter;

public interface AddBankCardPresenter {

    void addBankCard(String cardNumber, String name, String id, String phone);
}
