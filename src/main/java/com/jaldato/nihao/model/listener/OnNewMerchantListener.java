/*
 * Merchant list callbacks with one success method and two error methods split by kind of load.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;

public interface OnNewMerchantListener {
    void onInitError();//初始化或下拉刷新失败的回调

    void onGetMerchantSuccess(ListingMerchantsBean bean);

    void onGetMerchantError();//上拉加载更多失败的回调
}
