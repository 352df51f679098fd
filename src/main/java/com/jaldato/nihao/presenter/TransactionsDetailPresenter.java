/*
 * Declares one request for transaction details by an int id.
 */
package com.jaldato.nihao.presenter;

public interface TransactionsDetailPresenter {
    void getTransactionsDetail(int id);
}
