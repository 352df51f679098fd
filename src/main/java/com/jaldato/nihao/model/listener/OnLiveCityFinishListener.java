/*
 * Success and error callbacks for loading all cities.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AllCityBean;

public interface OnLiveCityFinishListener {
    void onGetAllCitySuccess(AllCityBean bean);

    void onGetAllCityError();
}
