/*
 * Rebuilds one HomeNewsBean.ResultEntity.RowsEntity from a Parcel through its protected
 * constructor, which it can reach only because it shares that class's package, and makes arrays of
 * it for the framework.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class RowsEntityCreator implements Parcelable.Creator<HomeNewsBean.ResultEntity.RowsEntity> {
    @Override
    public HomeNewsBean.ResultEntity.RowsEntity createFromParcel(Parcel source) {
        return new HomeNewsBean.ResultEntity.RowsEntity(source);
    }

    @Override
    public HomeNewsBean.ResultEntity.RowsEntity[] newArray(int size) {
        return new HomeNewsBean.ResultEntity.RowsEntity[size];
    }
}
