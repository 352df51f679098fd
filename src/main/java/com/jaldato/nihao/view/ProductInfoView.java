/*
 * Callbacks for a product screen that checks a phone for recharge, loads product details and
 * places or checks quick orders; the order callback also carries the chosen payment type.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.CheckRechargeBean;
import com.jaldato.nihao.bean.gson.ProductInfoBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;

public interface ProductInfoView extends BaseView {

    void onCheckPhoneSuccess(CheckRechargeBean checkRecharge);

    void onGetProductSuccess(ProductInfoBean productInfo);

    void onNetworkError();

    void onGetProductError();

    void onQucikOrderSuccess(QuickOrderBean quickOrder, String payType);

    void onQuickOrderError();

    void onCheckOrderSuccess(QuickOrderBean checkOrderResult);
}
