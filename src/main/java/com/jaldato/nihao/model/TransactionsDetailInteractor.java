/*
 * Declares fetching one transaction's details by integer ID through a listener, plus a destroy
 * hook.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnTransactionDetailsListener;

public interface TransactionsDetailInteractor {

  void getTransactionsDetail(int tranId, OnTransactionDetailsListener listener);

  void destroy();
}
