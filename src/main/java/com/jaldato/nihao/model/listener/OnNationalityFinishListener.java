/*
 * Success and error callbacks for loading all countries as a NationalityBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.NationalityBean;

public interface OnNationalityFinishListener {
    void onGetAllCountrySuccess(NationalityBean bean);

    void onGetAllCountryError();
}
