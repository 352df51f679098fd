/*
 * Reports each outcome of adding a bank card, on top of the progress calls inherited from
 * BaseView.
 */
package com.jaldato.nihao.view;

public interface AddBankCardView extends BaseView {
    void addBankCardFail();
    void invalidBankCardNum();
    void addBankCardSuccess();
    void addBankCardRepeatly();
    void unsupportBankCard();
    void getBankInfoByCardNumFail();
}
