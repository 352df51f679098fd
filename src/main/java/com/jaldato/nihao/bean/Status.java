/*
 * Carries one feed post: the post fields (cd_ prefix), the author's header image, nickname and
 * type (ci_ prefix), the viewer's remark name and friend type, the praise flag, labels, pictures
 * and optional share info. The whole post travels as a Parcel. writeToParcel writes twenty fields
 * in a fixed order, and the protected Parcel constructor reads them back in exactly that order.
 * The nested lists and the share info are written through their own Parcelable CREATORs.
 */
package com.jaldato.nihao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.jaldato.nihao.bean.gson.LabelBean;
import com.jaldato.nihao.bean.gson.PostShareInfo;
import java.util.List;

/**
 * A post ("dynamic") as listed in the feeds.
 */
public class Status implements Parcelable {

    private String cd_address;
    private int cd_ci_id;
    private String cd_date;
    private int cd_id;
    private String cd_info;
    private int cd_is_share;
    private int cd_look_count;
    private int cd_share_id;
    private int cd_share_type;
    private int cd_sum_cmi_count;
    private int cd_sum_pii_count;
    private String ci_header_img;
    private String ci_nikename;
    private int ci_type;
    private String cr_remark_name;
    private int friend_type;
    /**
     * Elements are rebuilt through LabelBean.CREATOR, so LabelBean must stay Parcelable.
     */
    private List<LabelBean> labels;
    /**
     * Pictures must expose a CREATOR, because the Parcel constructor rebuilds this list through
     * Pictures.CREATOR.
     */
    private List<Pictures> pictures;
    private int pii_is_praise;
    /**
     * A single nested object written with writeParcelable; it may be null.
     */
    private PostShareInfo shareInfo;

    public String getCd_address() {
        return cd_address;
    }

    public void setCd_address(String cd_address) {
        this.cd_address = cd_address;
    }

    public int getCd_ci_id() {
        return cd_ci_id;
    }

    public void setCd_ci_id(int cd_ci_id) {
        this.cd_ci_id = cd_ci_id;
    }

    public String getCd_date() {
        return cd_date;
    }

    public void setCd_date(String cd_date) {
        this.cd_date = cd_date;
    }

    public int getCd_id() {
        return cd_id;
    }

    public void setCd_id(int cd_id) {
        this.cd_id = cd_id;
    }

    public String getCd_info() {
        return cd_info;
    }

    public void setCd_info(String cd_info) {
        this.cd_info = cd_info;
    }

    public int getCd_is_share() {
        return cd_is_share;
    }

    public void setCd_is_share(int cd_is_share) {
        this.cd_is_share = cd_is_share;
    }

    public int getCd_look_count() {
        return cd_look_count;
    }

    public void setCd_share_id(int cd_share_id) {
        this.cd_share_id = cd_share_id;
    }

    public int getCd_share_type() {
        return cd_share_type;
    }

    public void setCd_share_type(int cd_share_type) {
        this.cd_share_type = cd_share_type;
    }

    public int getCd_sum_cmi_count() {
        return cd_sum_cmi_count;
    }

    public void setCd_sum_cmi_count(int cd_sum_cmi_count) {
        this.cd_sum_cmi_count = cd_sum_cmi_count;
    }

    public int getCd_sum_pii_count() {
        return cd_sum_pii_count;
    }

    public void setCd_sum_pii_count(int cd_sum_pii_count) {
        this.cd_sum_pii_count = cd_sum_pii_count;
    }

    public String getCi_header_img() {
        return ci_header_img;
    }

    public void setCi_header_img(String ci_header_img) {
        this.ci_header_img = ci_header_img;
    }

    public String getCi_nikename() {
        return ci_nikename;
    }

    public void setCi_nikename(String ci_nikename) {
        this.ci_nikename = ci_nikename;
    }

    public int getCi_type() {
        return ci_type;
    }

    public String getCr_remark_name() {
        return cr_remark_name;
    }

    public int getFriend_type() {
        return friend_type;
    }

    public void setFriend_type(int friend_type) {
        this.friend_type = friend_type;
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    public void setLabel(List<LabelBean> labels) {
        this.labels = labels;
    }

    public List<Pictures> getPictures() {
        return pictures;
    }

    public void setPictures(List<Pictures> pictures) {
        this.pictures = pictures;
    }

    public int getPii_is_praise() {
        return pii_is_praise;
    }

    public void setPii_is_praise(int pii_is_praise) {
        this.pii_is_praise = pii_is_praise;
    }

    public PostShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(PostShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Leaves every int at 0 and every reference, lists included, at null until setters or parsing
     * fill them.
     */
    public Status() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match Status(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cd_address);
        dest.writeInt(this.cd_ci_id);
        dest.writeString(this.cd_date);
        dest.writeInt(this.cd_id);
        dest.writeString(this.cd_info);
        dest.writeInt(this.cd_is_share);
        dest.writeInt(this.cd_look_count);
        dest.writeInt(this.cd_share_id);
        dest.writeInt(this.cd_share_type);
        dest.writeInt(this.cd_sum_cmi_count);
        dest.writeInt(this.cd_sum_pii_count);
        dest.writeString(this.ci_header_img);
        dest.writeString(this.ci_nikename);
        dest.writeInt(this.ci_type);
        dest.writeString(this.cr_remark_name);
        dest.writeInt(this.friend_type);
        // writeTypedList writes the element count and then each element, or -1 for a null list.
        // createTypedArrayList in the constructor turns -1 back into null, so a null list stays
        // null rather than becoming empty.
        dest.writeTypedList(this.labels);
        dest.writeTypedList(this.pictures);
        dest.writeInt(this.pii_is_praise);
        // writeParcelable records the class name before the contents, or a null marker when
        // shareInfo is null, which readParcelable restores as null.
        dest.writeParcelable(this.shareInfo, flags);
    }

    /**
     * Reads must mirror writeToParcel one for one. Swapping two reads of the same kind, such as
     * cd_look_count and cd_share_id, silently swaps the values. Swapping an int with a String
     * misaligns every later field.
     */
    protected Status(Parcel in) {
        this.cd_address = in.readString();
        this.cd_ci_id = in.readInt();
        this.cd_date = in.readString();
        this.cd_id = in.readInt();
        this.cd_info = in.readString();
        this.cd_is_share = in.readInt();
        this.cd_look_count = in.readInt();
        this.cd_share_id = in.readInt();
        this.cd_share_type = in.readInt();
        this.cd_sum_cmi_count = in.readInt();
        this.cd_sum_pii_count = in.readInt();
        this.ci_header_img = in.readString();
        this.ci_nikename = in.readString();
        this.ci_type = in.readInt();
        this.cr_remark_name = in.readString();
        this.friend_type = in.readInt();
        // A list written as an empty list comes back empty, not null.
        this.labels = in.createTypedArrayList(LabelBean.CREATOR);
        this.pictures = in.createTypedArrayList(Pictures.CREATOR);
        this.pii_is_praise = in.readInt();
        // The class loader lets readParcelable resolve the class name written by writeParcelable.
        this.shareInfo = in.readParcelable(PostShareInfo.class.getClassLoader());
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
