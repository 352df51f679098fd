/*
 * Callbacks for locating the user and for loading the full and hot city lists; location success
 * delivers an address string.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AllCityBean;

public interface OnCityListFinishListener {
    void onLocationError();
    void onLocationSuccess(String Address);

    void onRequestCityListSuccess(AllCityBean bean);

    void onRequestCityListError();

    void onRequestHotCityListSuccess(AllCityBean bean);

    void onRequestHotCityListError();
}
