/*
 * Delivers transaction details as a TransactionsBean, or signals that loading them failed.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.TransactionsBean;

public interface TransactionDetailView extends BaseView {
    void getTransactionsDetailSuccess(TransactionsBean transactions);

    void getTransactionsDetailFail();
}
