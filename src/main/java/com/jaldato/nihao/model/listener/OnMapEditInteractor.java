/*
 * Two map address callbacks, one with a plain name string, one with a bean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.MapLatitudeBean;

public interface OnMapEditInteractor {
    void resultAddress(String name);// 反地址编码的中文数据

    void onEnglishAddress(MapLatitudeBean bean);// 反地址编码的英文地址和经纬度
}
