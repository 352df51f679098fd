/*
 * Callbacks for a bank card info lookup and for adding a card; only the lookup success carries
 * data, and addCardRepeatly stands apart from plain failure.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.BankCardInfoBean;

public interface OnAddBankCardListener {

    void getBankCardInfoSuccess(BankCardInfoBean info);

    void getBankCardInfoFail();



    void addCardRepeatly();

    void addBankCardSuccess();

    void addBankCardFail();
}
