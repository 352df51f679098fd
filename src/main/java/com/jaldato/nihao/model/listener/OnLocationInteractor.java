/*
 * Two address callbacks, both delivering a LocationProvinceBean and told apart only by which
 * method is called.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.LocationProvinceBean;

/**
 * 地址相关接口回调
 */
public interface OnLocationInteractor {
    void onCityList(LocationProvinceBean bean);// push数据

    void resultProvinceList(LocationProvinceBean bean);// 反地址编码的数据
}
