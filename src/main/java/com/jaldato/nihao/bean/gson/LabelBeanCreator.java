/*
 * Rebuilds a LabelBean from a Parcel through its protected constructor, and makes LabelBean arrays
 * of the requested size.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class LabelBeanCreator implements Parcelable.Creator<LabelBean> {
    @Override
    public LabelBean createFromParcel(Parcel source) {
        return new LabelBean(source);
    }

    @Override
    public LabelBean[] newArray(int size) {
        return new LabelBean[size];
    }
}
