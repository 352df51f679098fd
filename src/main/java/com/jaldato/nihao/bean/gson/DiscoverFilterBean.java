/*
 * Carries a set of filter values that can be written to and rebuilt from an Android Parcel.
 * writeToParcel flattens the fields into the Parcel, and the protected Parcel constructor, reached
 * through CREATOR, rebuilds them. Both sides must handle the same nine fields in the same order,
 * so a field added, removed or moved in one must change the same way in the other. Public
 * constructors and setters fill the fields directly, and toString gives a debug view.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverFilterBean implements Parcelable {
    private int filter_ci_sex;
    private int filter_ci_country_id;
    private String filter_ci_city;
    private int filter_is_top;//首页推荐
    private int filter_is_follow;//我感兴趣
    private int filter_is_nearby;//附近
    /**
     * The gps values are kept as Strings, unlike the doubles in BusinessDetailsBean. Neither
     * constructor sets them, so they stay null until their setters run.
     */
    private String filter_gps_lat;
    private String filter_gps_long;

    private String filter_ci_country;

    public int getFilter_ci_sex() {
        return filter_ci_sex;
    }

    public void setFilter_ci_sex(int filter_ci_sex) {
        this.filter_ci_sex = filter_ci_sex;
    }

    public int getFilter_ci_country_id() {
        return filter_ci_country_id;
    }

    public void setFilter_ci_country_id(int filter_ci_country_id) {
        this.filter_ci_country_id = filter_ci_country_id;
    }

    public String getFilter_ci_city() {
        return filter_ci_city;
    }

    public void setFilter_ci_city(String filter_ci_city) {
        this.filter_ci_city = filter_ci_city;
    }

    public int getFilter_is_top() {
        return filter_is_top;
    }

    /**
     * This overload unboxes its Integer argument, so passing null throws NullPointerException. A
     * call with a plain int picks the int overload below instead, because an exact primitive match
     * wins over boxing.
     */
    public void setFilter_is_top(Integer filter_is_top) {
        this.filter_is_top = filter_is_top;
    }

    public int getFilter_is_follow() {
        return filter_is_follow;
    }

    public void setFilter_is_follow(int filter_is_follow) {
        this.filter_is_follow = filter_is_follow;
    }

    public int getFilter_is_nearby() {
        return filter_is_nearby;
    }

    public void setFilter_is_nearby(int filter_is_nearby) {
        this.filter_is_nearby = filter_is_nearby;
    }

    public String getFilter_gps_lat() {
        return filter_gps_lat;
    }

    public void setFilter_gps_lat(String filter_gps_lat) {
        this.filter_gps_lat = filter_gps_lat;
    }

    public String getFilter_gps_long() {
        return filter_gps_long;
    }

    public void setFilter_gps_long(String filter_gps_long) {
        this.filter_gps_long = filter_gps_long;
    }

    public String getFilter_ci_country() {
        return filter_ci_country;
    }

    public void setFilter_ci_country(String filter_ci_country) {
        this.filter_ci_country = filter_ci_country;
    }

    public void setFilter_is_top(int filter_is_top) {
        this.filter_is_top = filter_is_top;
    }

    public DiscoverFilterBean() {
    }

    /**
     * Takes country before city, unlike the field order, and leaves filter_gps_lat and
     * filter_gps_long null; positional arguments must follow this parameter order.
     */
    public DiscoverFilterBean(int filter_ci_sex, int filter_ci_country_id, String filter_ci_country, String filter_ci_city, int filter_is_top,
                              int filter_is_follow, int filter_is_nearby) {
        this.filter_ci_sex = filter_ci_sex;
        this.filter_ci_country_id = filter_ci_country_id;
        this.filter_ci_country = filter_ci_country;
        this.filter_ci_city = filter_ci_city;
        this.filter_is_top = filter_is_top;
        this.filter_is_follow = filter_is_follow;
        this.filter_is_nearby = filter_is_nearby;
    }

    @Override
    public String toString() {
        // Null Strings append as the text null. The city is wrapped in quotes, while the gps
        // strings are not.
        final StringBuilder sb = new StringBuilder("DiscoverFilterBean{");
        sb.append("filter_ci_sex=").append(filter_ci_sex);
        sb.append(", filter_ci_country_id=").append(filter_ci_country_id);
        sb.append(", filter_ci_city='").append(filter_ci_city).append('\'');
        sb.append(", filter_is_top=").append(filter_is_top);
        sb.append(", filter_is_follow=").append(filter_is_follow);
        sb.append(", filter_is_nearby=").append(filter_is_nearby);
        sb.append(", filter_gps_lat=").append(filter_gps_lat);
        sb.append(", filter_gps_long=").append(filter_gps_long);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, int, String, int, int, int, String, String, String. The Parcel
        // constructor reads in exactly this order, and any mismatch shifts every later value into
        // the wrong field.
        dest.writeInt(this.filter_ci_sex);
        dest.writeInt(this.filter_ci_country_id);
        dest.writeString(this.filter_ci_city);
        dest.writeInt(this.filter_is_top);
        dest.writeInt(this.filter_is_follow);
        dest.writeInt(this.filter_is_nearby);
        dest.writeString(this.filter_gps_lat);
        dest.writeString(this.filter_gps_long);
        dest.writeString(this.filter_ci_country);
    }

    /**
     * Reads values back in writeToParcel's order. writeString and readString carry null through,
     * so null city, country and gps strings survive the round trip.
     */
    protected DiscoverFilterBean(Parcel in) {
        this.filter_ci_sex = in.readInt();
        this.filter_ci_country_id = in.readInt();
        this.filter_ci_city = in.readString();
        this.filter_is_top = in.readInt();
        this.filter_is_follow = in.readInt();
        this.filter_is_nearby = in.readInt();
        this.filter_gps_lat = in.readString();
        this.filter_gps_long = in.readString();
        this.filter_ci_country = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray returns an array
     * of nulls for the framework to fill.
     */
    public static final Creator<DiscoverFilterBean> CREATOR = new Creator<DiscoverFilterBean>() {
        public DiscoverFilterBean createFromParcel(Parcel source) {
            return new DiscoverFilterBean(source);
        }

        public DiscoverFilterBean[] newArray(int size) {
            return new DiscoverFilterBean[size];
        }
    };
}
