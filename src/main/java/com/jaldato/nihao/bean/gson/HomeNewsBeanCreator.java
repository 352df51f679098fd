/*
 * Rebuilds a HomeNewsBean from a Parcel through its protected constructor, and makes HomeNewsBean
 * arrays of nulls for the framework.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeNewsBeanCreator implements Parcelable.Creator<HomeNewsBean> {
    @Override
    public HomeNewsBean createFromParcel(Parcel source) {
        return new HomeNewsBean(source);
    }

    @Override
    public HomeNewsBean[] newArray(int size) {
        return new HomeNewsBean[size];
    }
}
