/*
 * Callbacks for the listing home screen, which loads several parts with separate outcomes:
 * location, home data, adverts, categories, and newly added and recommended merchants.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.ListingAdvertBean;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.bean.gson.ListingHomeDataBean;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;

public interface OnListingFinishListener {
    void onLocationError();
    void onLocationSuccess(String city);

    void onRequestListingHomeDataSuccess(ListingHomeDataBean bean);

    void onRequestListingHomeDataError();


    void onRequestAdvertListSuccess(ListingAdvertBean bean);

    void onRequestAdvertListError();


    void onRequestCategoryListSuccess(ListingCategoryListBean bean);

    void onRequestCategoryListError();


    /**
     * New additions and recommendations share the ListingMerchantsBean type, so the method called,
     * not the bean, tells them apart.
     */
    void onRequestNewAddSuccess(ListingMerchantsBean bean);

    void onRequestNewAddError();


    void onRequestRecommendSuccess(ListingMerchantsBean bean);

    void onRequestRecommendError();
}
