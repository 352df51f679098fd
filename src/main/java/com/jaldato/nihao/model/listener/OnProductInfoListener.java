/*
 * Callbacks for a product and quick-order flow: product info, a phone recharge check, an order
 * check and a quick order, with separate product, quick-order and network error signals.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.CheckRechargeBean;
import com.jaldato.nihao.bean.gson.ProductInfoBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;

/**
 * 包名    com.jaldato.nihao.model.listener
 */
public interface OnProductInfoListener {

    void getProductSuccess(ProductInfoBean productInfoBean);

    void getProductError();

    void networkError();

    void checkPhoneSuccess(CheckRechargeBean checkRechargeBean);

    void checkOrderSuccess(QuickOrderBean quickOrderBean);

    /**
     * Hands back the account number with the order bean, letting the receiver pair the order with
     * its account.
     */
    void quickOrderSuccess(QuickOrderBean quickOrderBean, String accountNumber);

    void quickOrderError();
}
