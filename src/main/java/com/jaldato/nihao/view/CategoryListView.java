/*
 * Extends BaseView; networkError and listNetworkError are separate methods, so a page failure and
 * a list failure reach the view differently, and query conditions arrive apart from the merchant
 * list.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.bean.gson.QueryConditionBean;

public interface CategoryListView  extends BaseView {
    void networkError();
    void listNetworkError();
    void requestCategoryListSuccess(ListingMerchantsBean listingMerchantsBean);
    void requestQueryConditionSuccess(QueryConditionBean queryConditionBean);
    void showContentView();
}
