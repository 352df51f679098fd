/*
 * Holds eighteen share fields grouped by the ni_, ati_ and mhi_ prefixes, and makes them
 * Parcelable so an instance can be written into an Android Parcel and rebuilt from it.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor reads them back
 * in that same order. The public static CREATOR is what Android calls to unparcel, and it simply
 * forwards to that constructor. The getters and setters only store or return values, and toString
 * lists every field for logging.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class PostShareInfo implements Parcelable {

    private String ni_id;
    private String ni_title;
    private String ni_introduction;
    /**
     * pii_is_praise and ni_pii_is_praise are two separate int fields, each written, read and
     * printed on its own; neither setter touches the other.
     */
    private int pii_is_praise;
    private String ni_date;
    private int ni_sum_cmi_count;
    private int ni_pii_is_praise;
    private int ni_sum_fwi_count;
    private int ni_look_count;
    private int ni_sum_pii_count;
    private String ati_id;
    private String ati_title;
    private String ati_start_time;
    private String ati_end_time;
    private String mhi_id;
    private String mhi_name;
    private String mhi_address_cn;
    private String mhi_address_en;

    public String getNi_introduction() {
        return ni_introduction;
    }

    public void setNi_introduction(String ni_introduction) {
        this.ni_introduction = ni_introduction;
    }

    public int getPii_is_praise() {
        return pii_is_praise;
    }

    public void setPii_is_praise(int pii_is_praise) {
        this.pii_is_praise = pii_is_praise;
    }

    public String getNi_date() {
        return ni_date;
    }

    public void setNi_date(String ni_date) {
        this.ni_date = ni_date;
    }

    public int getNi_sum_cmi_count() {
        return ni_sum_cmi_count;
    }

    public void setNi_sum_cmi_count(int ni_sum_cmi_count) {
        this.ni_sum_cmi_count = ni_sum_cmi_count;
    }

    public int getNi_pii_is_praise() {
        return ni_pii_is_praise;
    }

    public void setNi_pii_is_praise(int ni_pii_is_praise) {
        this.ni_pii_is_praise = ni_pii_is_praise;
    }

    public int getNi_sum_fwi_count() {
        return ni_sum_fwi_count;
    }

    public void setNi_sum_fwi_count(int ni_sum_fwi_count) {
        this.ni_sum_fwi_count = ni_sum_fwi_count;
    }

    public int getNi_look_count() {
        return ni_look_count;
    }

    public void setNi_look_count(int ni_look_count) {
        this.ni_look_count = ni_look_count;
    }

    public int getNi_sum_pii_count() {
        return ni_sum_pii_count;
    }

    public void setNi_sum_pii_count(int ni_sum_pii_count) {
        this.ni_sum_pii_count = ni_sum_pii_count;
    }

    public String getNi_id() {
        return ni_id;
    }

    public void setNi_id(String ni_id) {
        this.ni_id = ni_id;
    }

    public String getNi_title() {
        return ni_title;
    }

    public void setNi_title(String ni_title) {
        this.ni_title = ni_title;
    }

    public String getAti_id() {
        return ati_id;
    }

    public void setAti_id(String ati_id) {
        this.ati_id = ati_id;
    }

    public String getAti_title() {
        return ati_title;
    }

    public void setAti_title(String ati_title) {
        this.ati_title = ati_title;
    }

    public String getAti_start_time() {
        return ati_start_time;
    }

    public void setAti_start_time(String ati_start_time) {
        this.ati_start_time = ati_start_time;
    }

    public String getAti_end_time() {
        return ati_end_time;
    }

    public void setAti_end_time(String ati_end_time) {
        this.ati_end_time = ati_end_time;
    }

    public String getMhi_id() {
        return mhi_id;
    }

    public void setMhi_id(String mhi_id) {
        this.mhi_id = mhi_id;
    }

    public String getMhi_name() {
        return mhi_name;
    }

    public void setMhi_name(String mhi_name) {
        this.mhi_name = mhi_name;
    }

    public String getMhi_address_cn() {
        return mhi_address_cn;
    }

    public void setMhi_address_cn(String mhi_address_cn) {
        this.mhi_address_cn = mhi_address_cn;
    }

    public String getMhi_address_en() {
        return mhi_address_en;
    }

    public void setMhi_address_en(String mhi_address_en) {
        this.mhi_address_en = mhi_address_en;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset String fields
        // survive the round trip as null.
        dest.writeString(this.ni_id);
        dest.writeString(this.ni_title);
        dest.writeString(this.ni_introduction);
        dest.writeInt(this.pii_is_praise);
        dest.writeString(this.ni_date);
        dest.writeInt(this.ni_sum_cmi_count);
        dest.writeInt(this.ni_pii_is_praise);
        dest.writeInt(this.ni_sum_fwi_count);
        dest.writeInt(this.ni_look_count);
        dest.writeInt(this.ni_sum_pii_count);
        dest.writeString(this.ati_id);
        dest.writeString(this.ati_title);
        dest.writeString(this.ati_start_time);
        dest.writeString(this.ati_end_time);
        dest.writeString(this.mhi_id);
        dest.writeString(this.mhi_name);
        dest.writeString(this.mhi_address_cn);
        dest.writeString(this.mhi_address_en);
    }

    /**
     * The no-argument constructor leaves every String null and every int 0; it has to be declared
     * because declaring the Parcel constructor removes the implicit default one.
     */
    public PostShareInfo() {
    }

    /**
     * This constructor is protected, so only CREATOR, subclasses and this package can call it. The
     * reads mirror writeToParcel exactly; for example, the fourth value is read with readInt
     * because pii_is_praise was written fourth with writeInt.
     */
    protected PostShareInfo(Parcel in) {
        this.ni_id = in.readString();
        this.ni_title = in.readString();
        this.ni_introduction = in.readString();
        this.pii_is_praise = in.readInt();
        this.ni_date = in.readString();
        this.ni_sum_cmi_count = in.readInt();
        this.ni_pii_is_praise = in.readInt();
        this.ni_sum_fwi_count = in.readInt();
        this.ni_look_count = in.readInt();
        this.ni_sum_pii_count = in.readInt();
        this.ati_id = in.readString();
        this.ati_title = in.readString();
        this.ati_start_time = in.readString();
        this.ati_end_time = in.readString();
        this.mhi_id = in.readString();
        this.mhi_name = in.readString();
        this.mhi_address_cn = in.readString();
        this.mhi_address_en = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling; createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<PostShareInfo> CREATOR = new Creator<PostShareInfo>() {
        @Override
        public PostShareInfo createFromParcel(Parcel source) {
            return new PostShareInfo(source);
        }

        @Override
        public PostShareInfo[] newArray(int size) {
            return new PostShareInfo[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so a null ni_id prints as
        // ni_id='null', which looks like the text null rather than a missing value.
        return "PostShareInfo{" +
                "ni_id='" + ni_id + '\'' +
                ", ni_title='" + ni_title + '\'' +
                ", ni_introduction='" + ni_introduction + '\'' +
                ", pii_is_praise=" + pii_is_praise +
                ", ni_date='" + ni_date + '\'' +
                ", ni_sum_cmi_count=" + ni_sum_cmi_count +
                ", ni_pii_is_praise=" + ni_pii_is_praise +
                ", ni_sum_fwi_count=" + ni_sum_fwi_count +
                ", ni_look_count=" + ni_look_count +
                ", ni_sum_pii_count=" + ni_sum_pii_count +
                ", ati_id='" + ati_id + '\'' +
                ", ati_title='" + ati_title + '\'' +
                ", ati_start_time='" + ati_start_time + '\'' +
                ", ati_end_time='" + ati_end_time + '\'' +
                ", mhi_id='" + mhi_id + '\'' +
                ", mhi_name='" + mhi_name + '\'' +
                ", mhi_address_cn='" + mhi_address_cn + '\'' +
                ", mhi_address_en='" + mhi_address_en + '\'' +
                '}';
    }
}
