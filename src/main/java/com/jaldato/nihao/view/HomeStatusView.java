/*
 * Extends BaseView for a status feed: the list result, deleting one status by id and position, the
 * location outcome and a network error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.bean.gson.HomeStatusBean;

public interface HomeStatusView extends BaseView {
    void onGetStatusListSuccess(HomeStatusBean homeStatusBean);
    void onGetStatusListError();
    void onDelStatusSuccess(int postId, int position);
    void onDelStatusError();
    /**
     * A location success passes a province id, latitude and longitude as doubles, and the city
     * list bean together.
     */
    void locationSuccess(String provinceId, double latitude, double longitude, AllCityBean allCityBean);
    void locationError();
    void networkError();
}
