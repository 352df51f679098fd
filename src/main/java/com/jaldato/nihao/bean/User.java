/*
 * Holds one customer profile: follower and following counts, personal ci_ fields, the viewer's
 * remark name and friend type, and the two moment-visibility flags. The profile is carried between
 * components as a Parcel. writeToParcel writes twenty-five fields in a fixed order, and the
 * protected Parcel constructor reads them back in the same order through CREATOR. Several fields
 * have setters, but byCount, relationCount, ci_openid, ci_type and ci_username have none, so in
 * this class only the Parcel constructor assigns them.
 */
package com.jaldato.nihao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A customer profile (getCustomerInfo). byCount and relationCount are the follower and following
 * counts; her_not_look_me and not_look_her are non-zero when set.
 */
public class User implements Parcelable {

    private int byCount;
    private int relationCount;
    private int ci_age;
    private String ci_birthday;
    /**
     * The city id is a String while the country id is an int, so the Parcel code must use
     * writeString/readString for one and writeInt/readInt for the other.
     */
    private String ci_city_id;
    private int ci_country_id;
    private String ci_email;
    private String ci_header_img;
    private String ci_hobbies;
    private int ci_id;
    private int ci_is_verified;
    private String ci_job;
    private String ci_nikename;
    private String ci_openid;
    private String ci_password;
    private String ci_phone;
    private int ci_sex;
    private String ci_signature;
    private int ci_type;
    private String ci_username;
    private String country_name_en;
    private String cr_remark_name;
    private int friend_type;
    /**
     * Treated as a flag that is non-zero when set, so a new User() starts with both visibility
     * flags off.
     */
    private int her_not_look_me;
    private int not_look_her;

    public int getByCount() {
        return byCount;
    }

    public int getRelationCount() {
        return relationCount;
    }

    public int getCi_age() {
        return ci_age;
    }

    public void setCi_age(int ci_age) {
        this.ci_age = ci_age;
    }

    public String getCi_birthday() {
        return ci_birthday;
    }

    public void setCi_birthday(String ci_birthday) {
        this.ci_birthday = ci_birthday;
    }

    public String getCi_city_id() {
        return ci_city_id;
    }

    public void setCi_city_id(String ci_city_id) {
        this.ci_city_id = ci_city_id;
    }

    public int getCi_country_id() {
        return ci_country_id;
    }

    public void setCi_country_id(int ci_country_id) {
        this.ci_country_id = ci_country_id;
    }

    public String getCi_email() {
        return ci_email;
    }

    public void setCi_email(String ci_email) {
        this.ci_email = ci_email;
    }

    public String getCi_header_img() {
        return ci_header_img;
    }

    public void setCi_header_img(String ci_header_img) {
        this.ci_header_img = ci_header_img;
    }

    public String getCi_hobbies() {
        return ci_hobbies;
    }

    public void setCi_hobbies(String ci_hobbies) {
        this.ci_hobbies = ci_hobbies;
    }

    public int getCi_id() {
        return ci_id;
    }

    public void setCi_id(int ci_id) {
        this.ci_id = ci_id;
    }

    public int getCi_is_verified() {
        return ci_is_verified;
    }

    public void setCi_is_verified(int ci_is_verified) {
        this.ci_is_verified = ci_is_verified;
    }

    public String getCi_job() {
        return ci_job;
    }

    public void setCi_job(String ci_job) {
        this.ci_job = ci_job;
    }

    public String getCi_nikename() {
        return ci_nikename;
    }

    public void setCi_nikename(String ci_nikename) {
        this.ci_nikename = ci_nikename;
    }

    public String getCi_openid() {
        return ci_openid;
    }

    public String getCi_password() {
        return ci_password;
    }

    public void setCi_password(String ci_password) {
        this.ci_password = ci_password;
    }

    public String getCi_phone() {
        return ci_phone;
    }

    public void setCi_phone(String ci_phone) {
        this.ci_phone = ci_phone;
    }

    public int getCi_sex() {
        return ci_sex;
    }

    public void setCi_sex(int ci_sex) {
        this.ci_sex = ci_sex;
    }

    public String getCi_signature() {
        return ci_signature;
    }

    public void setCi_signature(String ci_signature) {
        this.ci_signature = ci_signature;
    }

    public int getCi_type() {
        return ci_type;
    }

    public String getCi_username() {
        return ci_username;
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

    public int getFriend_type() {
        return friend_type;
    }

    public void setFriend_type(int friend_type) {
        this.friend_type = friend_type;
    }

    public int getHer_not_look_me() {
        return her_not_look_me;
    }

    public void setHer_not_look_me(int her_not_look_me) {
        this.her_not_look_me = her_not_look_me;
    }

    public int getNot_look_her() {
        return not_look_her;
    }

    public void setNot_look_her(int not_look_her) {
        this.not_look_her = not_look_her;
    }

    /**
     * Every int starts at 0 and every String at null.
     */
    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match User(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two counts go first. Any new field must be added at the same position here and in
        // the Parcel constructor.
        dest.writeInt(this.byCount);
        dest.writeInt(this.relationCount);
        dest.writeInt(this.ci_age);
        dest.writeString(this.ci_birthday);
        dest.writeString(this.ci_city_id);
        dest.writeInt(this.ci_country_id);
        dest.writeString(this.ci_email);
        dest.writeString(this.ci_header_img);
        dest.writeString(this.ci_hobbies);
        dest.writeInt(this.ci_id);
        dest.writeInt(this.ci_is_verified);
        dest.writeString(this.ci_job);
        dest.writeString(this.ci_nikename);
        dest.writeString(this.ci_openid);
        dest.writeString(this.ci_password);
        dest.writeString(this.ci_phone);
        dest.writeInt(this.ci_sex);
        dest.writeString(this.ci_signature);
        dest.writeInt(this.ci_type);
        dest.writeString(this.ci_username);
        dest.writeString(this.country_name_en);
        dest.writeString(this.cr_remark_name);
        dest.writeInt(this.friend_type);
        dest.writeInt(this.her_not_look_me);
        dest.writeInt(this.not_look_her);
    }

    /**
     * Mirrors writeToParcel read for read. Strings written as null come back as null, and ints
     * have no null, so an unset count round-trips as 0.
     */
    protected User(Parcel in) {
        this.byCount = in.readInt();
        this.relationCount = in.readInt();
        this.ci_age = in.readInt();
        this.ci_birthday = in.readString();
        // readString here pairs with writeString for the String-typed city id. Using readInt would
        // misread it and shift every later field.
        this.ci_city_id = in.readString();
        this.ci_country_id = in.readInt();
        this.ci_email = in.readString();
        this.ci_header_img = in.readString();
        this.ci_hobbies = in.readString();
        this.ci_id = in.readInt();
        this.ci_is_verified = in.readInt();
        this.ci_job = in.readString();
        this.ci_nikename = in.readString();
        this.ci_openid = in.readString();
        this.ci_password = in.readString();
        this.ci_phone = in.readString();
        this.ci_sex = in.readInt();
        this.ci_signature = in.readString();
        this.ci_type = in.readInt();
        this.ci_username = in.readString();
        this.country_name_en = in.readString();
        this.cr_remark_name = in.readString();
        this.friend_type = in.readInt();
        this.her_not_look_me = in.readInt();
        this.not_look_her = in.readInt();
    }

    /**
     * The framework looks up this static field by name to rebuild a User from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new User[size];
        }
    };
}
