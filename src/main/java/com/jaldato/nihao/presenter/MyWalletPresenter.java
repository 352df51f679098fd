/*
 * Declares five void calls: account lookup by user id and identify status, a quick order, bound
 * cards, an order type check, and destroy.
 */
package com.jaldato.nihao.presenter;

public interface MyWalletPresenter {
    void requestUserAccount(int userId, int identifyStatus);

    void makeQuickOrder(String productId, int quantity, String userName, int idNumber);

    void getBindedBankCards();

    void checkOrderType(String serviceName);

    void destroy();
}
