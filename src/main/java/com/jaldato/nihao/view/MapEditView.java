/*
 * Holds only the two address results and does not extend BaseView, so it has no progress methods.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.MapLatitudeBean;

public interface MapEditView {
    /**
     * 地址转化成英文的结果
     * @param mapLatitudeBean
     */
    void onEnglishAddress(MapLatitudeBean mapLatitudeBean);

    /**
     * 地址转换经纬度失败回调给界面
     */
    void addressToast(String errorL);
}
