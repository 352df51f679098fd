/*
 * Callbacks for the home status feed: location with address, coordinates and a city bean, loading
 * statuses, and deleting one by id and position.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.bean.gson.HomeStatusBean;

public interface OnHomeStatusListener {
    void onLocationSuccess(String address ,double lat ,double longitude ,AllCityBean bean);

    void onLocationError();

    void onGetStatusListSuccess(HomeStatusBean bean);

    void onGetStatusListError();

    void onDelStatusSuccess(int statusId, int position);

    void onDelStatusError();
}
