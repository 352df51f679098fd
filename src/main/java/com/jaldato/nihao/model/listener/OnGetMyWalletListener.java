/*
 * Callbacks for a wallet screen: loading the wallet, checking an order and making a quick order,
 * plus a standalone networkError.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.GetMyWalletBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;

public interface OnGetMyWalletListener {
    void getMyWalletSuccess(GetMyWalletBean bean);

    void getMyWalletFail();

    void checkOrderSuccess(QuickOrderBean info);

    void networkError();

    /**
     * Quick order success also passes an int id beside the order bean.
     */
    void makeQuickOrderSuccess(QuickOrderBean bean, int id);

    void makeQuickOrderFail();
}
