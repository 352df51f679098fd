/*
 * Holds one chat contact that is both saved as a LitePal row and passed between screens as a
 * Parcel. The nine fields are what LitePal maps to columns and also exactly what writeToParcel
 * writes, in the order the Parcel constructor reads them. State kept by the DataSupport base is
 * not parcelled, so a rebuilt copy carries none of it.
 */
package com.jaldato.nihao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import org.litepal.crud.DataSupport;

/**
 * A chat contact, cached locally as a LitePal row keyed by ci_username.
 */
public class MessageUserInfo extends DataSupport implements Parcelable {

    private int ci_id;
    private String ci_username;
    private String ci_nikename;
    private String ci_header_img;
    /**
     * ci_sex and ci_type are ints and read 0 when unset.
     */
    private int ci_sex;
    private int ci_type;
    /**
     * city_name_en has a getter but no setter, unlike country_name_en, so among the shown code
     * only the Parcel constructor assigns it.
     */
    private String city_name_en;
    private String country_name_en;
    private String cr_remark_name;

    public int getCi_id() {
        return ci_id;
    }

    public void setCi_id(int ci_id) {
        this.ci_id = ci_id;
    }

    public String getCi_username() {
        return ci_username;
    }

    public void setCi_username(String ci_username) {
        this.ci_username = ci_username;
    }

    public String getCi_nikename() {
        return ci_nikename;
    }

    public void setCi_nikename(String ci_nikename) {
        this.ci_nikename = ci_nikename;
    }

    public String getCi_header_img() {
        return ci_header_img;
    }

    public void setCi_header_img(String ci_header_img) {
        this.ci_header_img = ci_header_img;
    }

    public int getCi_sex() {
        return ci_sex;
    }

    public void setCi_sex(int ci_sex) {
        this.ci_sex = ci_sex;
    }

    public int getCi_type() {
        return ci_type;
    }

    public void setCi_type(int ci_type) {
        this.ci_type = ci_type;
    }

    public String getCity_name_en() {
        return city_name_en;
    }

    public String getCountry_name_en() {
        return country_name_en;
    }

    public void setCountry_name_en(String country_name_en) {
        this.country_name_en = country_name_en;
    }

    public String getCr_remark_name() {
        return cr_remark_name;
    }

    public void setCr_remark_name(String cr_remark_name) {
        this.cr_remark_name = cr_remark_name;
    }

    /**
     * The public no-argument constructor serves plain creation; the Parcel constructor is
     * protected and reached through CREATOR.
     */
    public MessageUserInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the fields, hence 0.
        return 0;
    }

    /**
     * Write order must match MessageUserInfo(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ci_id);
        dest.writeString(this.ci_username);
        dest.writeString(this.ci_nikename);
        dest.writeString(this.ci_header_img);
        dest.writeInt(this.ci_sex);
        dest.writeInt(this.ci_type);
        dest.writeString(this.city_name_en);
        dest.writeString(this.country_name_en);
        // cr_remark_name is written last and must stay the last read in the Parcel constructor.
        dest.writeString(this.cr_remark_name);
    }

    protected MessageUserInfo(Parcel in) {
        this.ci_id = in.readInt();
        this.ci_username = in.readString();
        this.ci_nikename = in.readString();
        this.ci_header_img = in.readString();
        this.ci_sex = in.readInt();
        this.ci_type = in.readInt();
        this.city_name_en = in.readString();
        this.country_name_en = in.readString();
        this.cr_remark_name = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling a MessageUserInfo, for
     * example from an Intent extra.
     */
    public static final Creator<MessageUserInfo> CREATOR = new Creator<MessageUserInfo>() {
        @Override
        public MessageUserInfo createFromParcel(Parcel source) {
            return new MessageUserInfo(source);
        }

        @Override
        public MessageUserInfo[] newArray(int size) {
            return new MessageUserInfo[size];
        }
    };
}
