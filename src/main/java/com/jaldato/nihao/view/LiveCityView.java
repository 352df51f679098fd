/*
 * Extends BaseView; the all-city list or an error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AllCityBean;

public interface LiveCityView extends BaseView {
    void getAllCitySuccess(AllCityBean allCityBean);
    void getAllCityError();
}
