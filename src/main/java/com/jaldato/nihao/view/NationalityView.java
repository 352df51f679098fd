/*
 * Extends BaseView; the all-country list or an error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.NationalityBean;

public interface NationalityView extends BaseView {
    void getAllCountryError();
    void getAllCountrySuccess(NationalityBean nationalityBean);
}
