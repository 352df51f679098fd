/*
 * Holds one record of three ints and two Strings that can travel through an Android Parcel.
 * writeToParcel writes them, and a protected constructor, called by LabelBeanCreator, reads them
 * back in the same order.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelBean implements Parcelable {

    private int lbi_id;
    private String lbi_name;
    private int lbi_is_top;
    private int dlb_cd_id;
    private String lbi_date;

    public int getLbi_id() {
        return lbi_id;
    }

    public void setLbi_id(int lbi_id) {
        this.lbi_id = lbi_id;
    }

    public String getLbi_name() {
        return lbi_name;
    }

    public void setLbi_name(String lbi_name) {
        this.lbi_name = lbi_name;
    }

    public int getLbi_is_top() {
        return lbi_is_top;
    }

    public void setLbi_is_top(int lbi_is_top) {
        this.lbi_is_top = lbi_is_top;
    }

    public int getDlb_cd_id() {
        return dlb_cd_id;
    }

    public void setDlb_cd_id(int dlb_cd_id) {
        this.dlb_cd_id = dlb_cd_id;
    }

    public String getLbi_date() {
        return lbi_date;
    }

    public void setLbi_date(String lbi_date) {
        this.lbi_date = lbi_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is lbi_id, lbi_name, lbi_is_top, dlb_cd_id, lbi_date, and the constructor below
     * must read in exactly this order because the Parcel holds no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lbi_id);
        dest.writeString(this.lbi_name);
        dest.writeInt(this.lbi_is_top);
        dest.writeInt(this.dlb_cd_id);
        dest.writeString(this.lbi_date);
    }

    public LabelBean() {
    }

    protected LabelBean(Parcel in) {
        this.lbi_id = in.readInt();
        this.lbi_name = in.readString();
        this.lbi_is_top = in.readInt();
        this.dlb_cd_id = in.readInt();
        this.lbi_date = in.readString();
    }

    /**
     * The framework finds this field by name; it delegates to LabelBeanCreator, which must stay in
     * this package to reach the protected constructor.
     */
    public static final Parcelable.Creator<LabelBean> CREATOR = new LabelBeanCreator();

    /**
     * For example, id 3, name x and the other fields unset give LabelBean{lbi_id=3, lbi_name='x',
     * lbi_is_top=0, dlb_cd_id=0, lbi_date='null'}, since a null String concatenates as null.
     */
    @Override
    public String toString() {
        return "LabelBean{" +
                "lbi_id=" + lbi_id +
                ", lbi_name='" + lbi_name + '\'' +
                ", lbi_is_top=" + lbi_is_top +
                ", dlb_cd_id=" + dlb_cd_id +
                ", lbi_date='" + lbi_date + '\'' +
                '}';
    }
}
