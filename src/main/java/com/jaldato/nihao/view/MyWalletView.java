/*
 * Extends BaseView for a wallet: account info, bound cards, making a quick order and checking an
 * order, plus a network error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.bean.gson.GetMyWalletBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;

public interface MyWalletView extends BaseView {
    void onNetworkError();
    void getUserAccountSuccess(GetMyWalletBean getMyWalletBean);
    void getUserAccoutFail();
    void getBindedBankCardSuccess(BankCardBean bankCardBean);
    void getBindedBankCardFail();
    /**
     * Order success passes the billId as well as the order bean; the check result reuses
     * QuickOrderBean.
     */
    void makeQuickOrderSuccess(QuickOrderBean quickOrderBean, int billId);
    void makeQuickOrderFail();
    void onCheckOrderSuccess(QuickOrderBean quickOrderBean);
}
