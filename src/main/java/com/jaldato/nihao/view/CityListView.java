/*
 * Extends BaseView; full and hot city lists arrive as separate AllCityBean methods, and a location
 * success passes only a city code string.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AllCityBean;

public interface CityListView extends BaseView {
    void networkError();
    void requestCityListSuccess(AllCityBean allCityBean);
    void requestHotCityListSuccess(AllCityBean allCityBean);
    void showContent();
    void locationSuccess(String cityCode);
    void locationError();
}
