/*
 * Callbacks delivering transaction details as a TransactionsBean, or a failure without detail.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.TransactionsBean;

public interface OnTransactionDetailsListener {

    void getTransactionsDetail(TransactionsBean transactionsBean);

    void getTransactionsFail();
}
