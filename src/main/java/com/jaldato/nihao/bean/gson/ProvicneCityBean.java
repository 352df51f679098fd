/*
 * Carries one province name and its list of city names, and lets Android pass it between
 * components by writing it to a Parcel and rebuilding it from one.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProvicneCityBean implements Parcelable {
    private ArrayList<String> cities;//省份下所有的城市列表
    private String province_name;//省份名称

    public void setCities(ArrayList<String> cities) {
        this.cities = cities;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public ArrayList<String> getCities() {
        return cities;
    }

    public String getProvince_name() {
        return province_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads in this same order, cities then name; changing the
        // order here without changing it there mixes up the fields.
        dest.writeStringList(this.cities);
        dest.writeString(this.province_name);
    }

    public ProvicneCityBean() {
    }

    protected ProvicneCityBean(Parcel in) {
        this.cities = in.createStringArrayList();
        this.province_name = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, and newArray to create
     * typed arrays of a given size.
     */
    public static final Parcelable.Creator<ProvicneCityBean> CREATOR = new Parcelable.Creator<ProvicneCityBean>() {
        @Override
        public ProvicneCityBean createFromParcel(Parcel source) {
            return new ProvicneCityBean(source);
        }

        @Override
        public ProvicneCityBean[] newArray(int size) {
            return new ProvicneCityBean[size];
        }
    };
}
