/*
 * Holds the reply for a verification check: a String code and message plus a ResultEntity with
 * thirteen fields of ids, names, a date, three picture strings, an examine type, a delete flag and
 * an examine message. The outer class only stores values. ResultEntity can also be written to and
 * read from an Android Parcel. Its writeToParcel and Parcel constructor list the fields in the
 * same fixed order, which differs from the order the fields are declared, so the write and read
 * sequences are what must match.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outer holder is not Parcelable, so only the ResultEntity inside it can go through a Parcel.
 */
public class VerificationStatusBean {

    private ResultEntity result;
    private String code;
    private String message;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The only declared constructor takes a Parcel, so no no-argument constructor exists for this
     * class.
     */
    public static class ResultEntity implements Parcelable {

        /**
         * Declared first but written to and read from the Parcel last, after cai_date.
         */
        private String cai_examine_message;
        private int cai_id;
        private int cai_ci_id;
        private int cai_certificate_id;
        private String cai_true_name;
        private String cai_certificate_name;
        /**
         * Kept as a String; the class does not parse it or compare it with any date.
         */
        private String cai_effective_date;
        private String cai_pic_1;
        private String cai_pic_2;
        private String cai_pic_3;
        /**
         * The examine type and delete flag are ints and read as 0 when the reply did not set them.
         */
        private int cai_examine_type;
        private int cai_delete;
        private String cai_date;

        public String getCai_examine_message() {
            return cai_examine_message;
        }

        public void setCai_examine_message(String cai_examine_message) {
            this.cai_examine_message = cai_examine_message;
        }

        public int getCai_id() {
            return cai_id;
        }

        public void setCai_id(int cai_id) {
            this.cai_id = cai_id;
        }

        public int getCai_ci_id() {
            return cai_ci_id;
        }

        public void setCai_ci_id(int cai_ci_id) {
            this.cai_ci_id = cai_ci_id;
        }

        public int getCai_certificate_id() {
            return cai_certificate_id;
        }

        public void setCai_certificate_id(int cai_certificate_id) {
            this.cai_certificate_id = cai_certificate_id;
        }

        public String getCai_true_name() {
            return cai_true_name;
        }

        public void setCai_true_name(String cai_true_name) {
            this.cai_true_name = cai_true_name;
        }

        public String getCai_certificate_name() {
            return cai_certificate_name;
        }

        public void setCai_certificate_name(String cai_certificate_name) {
            this.cai_certificate_name = cai_certificate_name;
        }

        public String getCai_effective_date() {
            return cai_effective_date;
        }

        public void setCai_effective_date(String cai_effective_date) {
            this.cai_effective_date = cai_effective_date;
        }

        public String getCai_pic_1() {
            return cai_pic_1;
        }

        public void setCai_pic_1(String cai_pic_1) {
            this.cai_pic_1 = cai_pic_1;
        }

        public String getCai_pic_2() {
            return cai_pic_2;
        }

        public void setCai_pic_2(String cai_pic_2) {
            this.cai_pic_2 = cai_pic_2;
        }

        public String getCai_pic_3() {
            return cai_pic_3;
        }

        public void setCai_pic_3(String cai_pic_3) {
            this.cai_pic_3 = cai_pic_3;
        }

        public int getCai_examine_type() {
            return cai_examine_type;
        }

        public void setCai_examine_type(int cai_examine_type) {
            this.cai_examine_type = cai_examine_type;
        }

        public int getCai_delete() {
            return cai_delete;
        }

        public void setCai_delete(int cai_delete) {
            this.cai_delete = cai_delete;
        }

        public String getCai_date() {
            return cai_date;
        }

        public void setCai_date(String cai_date) {
            this.cai_date = cai_date;
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are among the written values.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Thirteen values go out in a fixed order: three ints, six strings, two ints, then two
            // strings. Moving one write shifts every later field on the reading side.
            dest.writeInt(this.cai_id);
            dest.writeInt(this.cai_ci_id);
            dest.writeInt(this.cai_certificate_id);
            dest.writeString(this.cai_true_name);
            dest.writeString(this.cai_certificate_name);
            dest.writeString(this.cai_effective_date);
            dest.writeString(this.cai_pic_1);
            dest.writeString(this.cai_pic_2);
            dest.writeString(this.cai_pic_3);
            dest.writeInt(this.cai_examine_type);
            dest.writeInt(this.cai_delete);
            dest.writeString(this.cai_date);
            dest.writeString(this.cai_examine_message);
        }

        /**
         * Reads in exactly the order writeToParcel writes: the three ints, the six Strings, the
         * two ints, then cai_date and cai_examine_message.
         */
        protected ResultEntity(Parcel in) {
            this.cai_id = in.readInt();
            this.cai_ci_id = in.readInt();
            this.cai_certificate_id = in.readInt();
            this.cai_true_name = in.readString();
            this.cai_certificate_name = in.readString();
            this.cai_effective_date = in.readString();
            this.cai_pic_1 = in.readString();
            this.cai_pic_2 = in.readString();
            this.cai_pic_3 = in.readString();
            this.cai_examine_type = in.readInt();
            this.cai_delete = in.readInt();
            this.cai_date = in.readString();
            // Read last to match its final place in writeToParcel, even though the field is
            // declared first.
            this.cai_examine_message = in.readString();
        }

        /**
         * The public static CREATOR field lets Android rebuild a ResultEntity from a Parcel
         * through the protected constructor.
         */
        public static final Parcelable.Creator<ResultEntity> CREATOR = new Parcelable.Creator<ResultEntity>() {
            @Override
            public ResultEntity createFromParcel(Parcel source) {
                return new ResultEntity(source);
            }

            @Override
            public ResultEntity[] newArray(int size) {
                return new ResultEntity[size];
            }
        };
    }
}
