/*
 * Callbacks for a merchant listing screen: an initial list load, later list requests and the
 * filter conditions, each with its own success and error method.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.ListingMerchantsBean;
import com.jaldato.nihao.bean.gson.QueryConditionBean;

public interface OnRestaurantsFinishListener {

    void onInitListSuccess(ListingMerchantsBean restaurantsBean);

    void onInitListError();

    void onRequestListSuccess(ListingMerchantsBean bean);

    void onRequestListError();

    void onQueryConditionSuccess(QueryConditionBean queryConditionBean);

    void onQueryConditionError();

}
