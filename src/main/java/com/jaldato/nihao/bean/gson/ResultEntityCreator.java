/*
 * Rebuilds HomeNewsBean.ResultEntity from a Parcel through its protected constructor, which is why
 * it must sit in this package, and makes arrays of that type for the framework.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultEntityCreator implements Parcelable.Creator<HomeNewsBean.ResultEntity> {
    @Override
    public HomeNewsBean.ResultEntity createFromParcel(Parcel source) {
        return new HomeNewsBean.ResultEntity(source);
    }

    @Override
    public HomeNewsBean.ResultEntity[] newArray(int size) {
        return new HomeNewsBean.ResultEntity[size];
    }
}
