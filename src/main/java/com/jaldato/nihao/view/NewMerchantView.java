/*
 * Extends BaseView; new merchants as ListingMerchantsBean, with fetch and network errors apart.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;

public interface NewMerchantView extends BaseView {
    void onGetMerchantSuccess(ListingMerchantsBean listingMerchantsBean);
    void onGetMerchantError();
    void onNetworkError();
}
