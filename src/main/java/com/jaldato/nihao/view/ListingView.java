/*
 * Extends BaseView for the listing home page: adverts, categories, newly added and recommended
 * merchants, and a combined home data bean each have their own success method, while the only
 * failure method is networkError.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.ListingAdvertBean;
import com.jaldato.nihao.bean.gson.ListingCategoryListBean;
import com.jaldato.nihao.bean.gson.ListingHomeDataBean;
import com.jaldato.nihao.bean.gson.ListingMerchantsBean;

public interface ListingView extends BaseView {
    void showContentView();
    void networkError();
    void requestAdvertListSuccess(ListingAdvertBean listingAdvertBean);
    void requestCategoryListSuccess(ListingCategoryListBean listingCategoryListBean);
    void requestNewAddSuccess(ListingMerchantsBean listingMerchantsBean);
    void onRequestRecommendSuccess(ListingMerchantsBean listingMerchantsBean);
    void onRequestListingHomeDataSuccess(ListingHomeDataBean listingHomeDataBean);
    /**
     * Location success passes a single city string named cityUcc.
     */
    void locationSuccess(String cityUcc);
}
