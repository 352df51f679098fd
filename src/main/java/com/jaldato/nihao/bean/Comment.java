/*
 * Carries one comment with its author, text, source and optional merchant data, and packs the
 * whole tree into a Parcel so it can travel between screens. writeToParcel and the Parcel
 * constructor walk the same eighteen fields in the same order. Nested replies go through
 * Comment.CREATOR again, and the merchant parts and pictures go through their own CREATORs. Fields
 * without setters are set, in the shown code, only by the Parcel constructor.
 */
package com.jaldato.nihao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A comment, reply, answer or merchant review. comments holds the nested replies
 * (cmi_recursive_type 2); sendState is local only.
 */
public class Comment implements Parcelable {

    private String ci_header_img;
    private int ci_id;
    private String ci_nikename;
    /**
     * ci_type has no setter, so among the shown code only the Parcel constructor assigns it.
     */
    private int ci_type;
    private int cmi_ci_id;
    private String cmi_date;
    private int cmi_id;
    private String cmi_info;
    private String cmi_source_nikename;
    private int cmi_source_type;
    /**
     * cmi_source_ci_id and cmi_source_id have setters but no getters; they are still parcelled, so
     * values set on one screen arrive on the next.
     */
    private int cmi_source_ci_id;
    private int cmi_source_id;
    /**
     * Each reply is itself a Comment, so a reply tree is parcelled recursively and the parcel
     * grows with the total number of nested comments.
     */
    private List<Comment> comments;
    private String cr_remark_name;
    private MerchantInfoEntity merchantInfo;
    private MerchantsScoreEntity merchantsScore;
    private List<Pictures> pictures;
    /**
     * Although it is local only, sendState is written last to the Parcel, so a copy passed to
     * another screen keeps its sending state.
     */
    private int sendState;

    public String getCi_header_img() {
        return ci_header_img;
    }

    public void setCi_header_img(String ci_header_img) {
        this.ci_header_img = ci_header_img;
    }

    public int getCi_id() {
        return ci_id;
    }

    public void setCi_id(int ci_id) {
        this.ci_id = ci_id;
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

    public int getCmi_ci_id() {
        return cmi_ci_id;
    }

    public void setCmi_ci_id(int cmi_ci_id) {
        this.cmi_ci_id = cmi_ci_id;
    }

    public String getCmi_date() {
        return cmi_date;
    }

    public void setCmi_date(String cmi_date) {
        this.cmi_date = cmi_date;
    }

    public int getCmi_id() {
        return cmi_id;
    }

    public void setCmi_id(int cmi_id) {
        this.cmi_id = cmi_id;
    }

    public String getCmi_info() {
        return cmi_info;
    }

    public void setCmi_info(String cmi_info) {
        this.cmi_info = cmi_info;
    }

    public String getCmi_source_nikename() {
        return cmi_source_nikename;
    }

    public void setCmi_source_nikename(String cmi_source_nikename) {
        this.cmi_source_nikename = cmi_source_nikename;
    }

    public int getCmi_source_type() {
        return cmi_source_type;
    }

    public void setCmi_source_type(int cmi_source_type) {
        this.cmi_source_type = cmi_source_type;
    }

    public void setCmi_source_ci_id(int cmi_source_ci_id) {
        this.cmi_source_ci_id = cmi_source_ci_id;
    }

    public void setCmi_source_id(int cmi_source_id) {
        this.cmi_source_id = cmi_source_id;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public String getCr_remark_name() {
        return cr_remark_name;
    }

    public MerchantInfoEntity getMerchantInfo() {
        return merchantInfo;
    }

    public MerchantsScoreEntity getMerchantsScore() {
        return merchantsScore;
    }

    public void setMerchantsScore(MerchantsScoreEntity merchantsScore) {
        this.merchantsScore = merchantsScore;
    }

    public List<Pictures> getPictures() {
        return pictures;
    }

    public void setPictures(List<Pictures> pictures) {
        this.pictures = pictures;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    /**
     * Plain constructor for code that fills fields through setters; the protected Parcel
     * constructor is reached only through CREATOR.
     */
    public Comment() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Write order must match Comment(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ci_header_img);
        dest.writeInt(this.ci_id);
        dest.writeString(this.ci_nikename);
        dest.writeInt(this.ci_type);
        dest.writeInt(this.cmi_ci_id);
        dest.writeString(this.cmi_date);
        dest.writeInt(this.cmi_id);
        dest.writeString(this.cmi_info);
        dest.writeString(this.cmi_source_nikename);
        dest.writeInt(this.cmi_source_type);
        dest.writeInt(this.cmi_source_ci_id);
        dest.writeInt(this.cmi_source_id);
        // writeTypedList writes the count and then each reply. A null list is written as -1 and
        // read back as null, while an empty list reads back empty, so readers must still check for
        // null.
        dest.writeTypedList(this.comments);
        dest.writeString(this.cr_remark_name);
        // A null merchantInfo or merchantsScore is written as a null marker and read back as null.
        dest.writeParcelable(this.merchantInfo, flags);
        dest.writeParcelable(this.merchantsScore, flags);
        dest.writeTypedList(this.pictures);
        dest.writeInt(this.sendState);
    }

    /**
     * Reads fields in exactly writeToParcel's order. A swapped pair of same-typed fields would
     * silently exchange their values, while a type mismatch shifts every later read.
     */
    protected Comment(Parcel in) {
        this.ci_header_img = in.readString();
        this.ci_id = in.readInt();
        this.ci_nikename = in.readString();
        this.ci_type = in.readInt();
        this.cmi_ci_id = in.readInt();
        this.cmi_date = in.readString();
        this.cmi_id = in.readInt();
        this.cmi_info = in.readString();
        this.cmi_source_nikename = in.readString();
        this.cmi_source_type = in.readInt();
        this.cmi_source_ci_id = in.readInt();
        this.cmi_source_id = in.readInt();
        // Reading uses Comment.CREATOR again, so each nested reply is rebuilt by this same
        // constructor.
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.cr_remark_name = in.readString();
        // The entity class's loader resolves the class name that writeParcelable stored ahead of
        // the data.
        this.merchantInfo = in.readParcelable(MerchantInfoEntity.class.getClassLoader());
        this.merchantsScore = in.readParcelable(MerchantsScoreEntity.class.getClassLoader());
        this.pictures = in.createTypedArrayList(Pictures.CREATOR);
        // Must stay the last read, matching the last write; a new field has to be added at the
        // same position in both methods.
        this.sendState = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild a Comment, and
     * createTypedArrayList above depends on it for nested replies.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable arrays need.
            return new Comment[size];
        }
    };

    /**
     * A merchant score pair. mhs_consume has a setter but no getter, yet both ints are parcelled,
     * score first.
     */
    public static class MerchantsScoreEntity implements Parcelable {

        private int mhs_score;
        private int mhs_consume;

        public int getMhs_score() {
            return mhs_score;
        }

        public void setMhs_score(int mhs_score) {
            this.mhs_score = mhs_score;
        }

        public void setMhs_consume(int mhs_consume) {
            this.mhs_consume = mhs_consume;
        }

        public MerchantsScoreEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match MerchantsScoreEntity(Parcel) field by field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mhs_score);
            dest.writeInt(this.mhs_consume);
        }

        protected MerchantsScoreEntity(Parcel in) {
            this.mhs_score = in.readInt();
            this.mhs_consume = in.readInt();
        }

        public static final Creator<MerchantsScoreEntity> CREATOR = new Creator<MerchantsScoreEntity>() {
            @Override
            public MerchantsScoreEntity createFromParcel(Parcel source) {
                return new MerchantsScoreEntity(source);
            }

            @Override
            public MerchantsScoreEntity[] newArray(int size) {
                return new MerchantsScoreEntity[size];
            }
        };
    }

    /**
     * A merchant's id and two names with getters only, so the Parcel constructor is the only
     * assignment shown; the int id is written before the two strings.
     */
    public static class MerchantInfoEntity implements Parcelable {

        private int mhi_id;
        private String mhi_name;
        private String mhc_name;

        public int getMhi_id() {
            return mhi_id;
        }

        public String getMhi_name() {
            return mhi_name;
        }

        public String getMhc_name() {
            return mhc_name;
        }

        public MerchantInfoEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match MerchantInfoEntity(Parcel) field by field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mhi_id);
            dest.writeString(this.mhi_name);
            dest.writeString(this.mhc_name);
        }

        protected MerchantInfoEntity(Parcel in) {
            this.mhi_id = in.readInt();
            this.mhi_name = in.readString();
            this.mhc_name = in.readString();
        }

        public static final Creator<MerchantInfoEntity> CREATOR = new Creator<MerchantInfoEntity>() {
            @Override
            public MerchantInfoEntity createFromParcel(Parcel source) {
                return new MerchantInfoEntity(source);
            }

            @Override
            public MerchantInfoEntity[] newArray(int size) {
                return new MerchantInfoEntity[size];
            }
        };
    }
}
