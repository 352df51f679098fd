/*
 * Province list and city results both arrive as LocationProvinceBean.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.LocationProvinceBean;

public interface LocaitonView {
    void resultProvinceList(LocationProvinceBean locationProvinceBean);
    void onResuktCity(LocationProvinceBean locationProvinceBean);
}
