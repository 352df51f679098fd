/*
 * Holds a response of code, message and a ResultEntity list of RowsEntity records, and lets all
 * three levels travel through an Android Parcel. Each level writes its fields in writeToParcel and
 * reads them back in the same order in a protected Parcel constructor, which the separate Creator
 * classes in this package call through the CREATOR fields. The outer bean writes result as a
 * nested Parcelable, ResultEntity writes its rows as a list, and each RowsEntity writes its ints
 * and Strings followed by its pictures list.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldato.nihao.bean.Pictures;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsBean implements Parcelable {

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

    public static class ResultEntity implements Parcelable {
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * Returning 0 tells the framework that the Parcel form carries no file descriptors; the
         * other two describeContents methods here do the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores the list length and then each element in Parcel's value encoding,
            // so every RowsEntity in rows is written through its own writeToParcel.
            dest.writeList(this.rows);
        }

        public ResultEntity() {
        }

        /**
         * Protected, so ResultEntityCreator can reach it only because it shares this package.
         */
        protected ResultEntity(Parcel in) {
            // The list is created before readList fills it, so rows is never null once this
            // constructor returns, even if the sending side's rows was null.
            this.rows = new ArrayList<RowsEntity>();
            // The RowsEntity class loader lets Parcel resolve the class name written ahead of each
            // element.
            in.readList(this.rows, RowsEntity.class.getClassLoader());
        }

        /**
         * The framework finds this field by the name CREATOR when unparceling a ResultEntity, as
         * HomeNewsBean's readParcelable does, so it must stay public static final with this name.
         */
        public static final Creator<ResultEntity> CREATOR = new ResultEntityCreator();

        public static class RowsEntity implements Parcelable {
            private int ni_id;
            private String ni_date;
            private String ni_title;
            private int ni_sum_cmi_count;
            private int ni_sum_fwi_count;
            private int pii_is_praise;
            private String ni_introduction;
            private int ni_sum_pii_count;
            private List<Pictures> pictures;
            private int ni_look_count;

            public int getNi_look_count() {
                return ni_look_count;
            }

            public void setNi_look_count(int ni_look_count) {
                this.ni_look_count = ni_look_count;
            }

            public void setNi_id(int ni_id) {
                this.ni_id = ni_id;
            }

            public void setNi_date(String ni_date) {
                this.ni_date = ni_date;
            }

            public void setNi_title(String ni_title) {
                this.ni_title = ni_title;
            }

            public void setNi_sum_cmi_count(int ni_sum_cmi_count) {
                this.ni_sum_cmi_count = ni_sum_cmi_count;
            }

            public void setNi_sum_fwi_count(int ni_sum_fwi_count) {
                this.ni_sum_fwi_count = ni_sum_fwi_count;
            }

            public void setPii_is_praise(int pii_is_praise) {
                this.pii_is_praise = pii_is_praise;
            }

            public void setNi_introduction(String ni_introduction) {
                this.ni_introduction = ni_introduction;
            }

            public void setNi_sum_pii_count(int ni_sum_pii_count) {
                this.ni_sum_pii_count = ni_sum_pii_count;
            }

            public void setPictures(List<Pictures> pictures) {
                this.pictures = pictures;
            }

            public int getNi_id() {
                return ni_id;
            }

            public String getNi_date() {
                return ni_date;
            }

            public String getNi_title() {
                return ni_title;
            }

            public int getNi_sum_cmi_count() {
                return ni_sum_cmi_count;
            }

            public int getNi_sum_fwi_count() {
                return ni_sum_fwi_count;
            }

            public int getPii_is_praise() {
                return pii_is_praise;
            }

            public String getNi_introduction() {
                return ni_introduction;
            }

            public int getNi_sum_pii_count() {
                return ni_sum_pii_count;
            }

            public List<Pictures> getPictures() {
                return pictures;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ni_look_count is written after ni_sum_pii_count and pictures last, and the Parcel
             * constructor must read in exactly this order; Parcel stores no field names, so
             * swapping two writes of the same kind silently swaps the values, and mixing kinds
             * corrupts every read after it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.ni_id);
                dest.writeString(this.ni_date);
                dest.writeString(this.ni_title);
                dest.writeInt(this.ni_sum_cmi_count);
                dest.writeInt(this.ni_sum_fwi_count);
                dest.writeInt(this.pii_is_praise);
                dest.writeString(this.ni_introduction);
                dest.writeInt(this.ni_sum_pii_count);
                dest.writeInt(this.ni_look_count);
                dest.writeList(this.pictures);
            }

            public RowsEntity() {
            }

            /**
             * Reads back in writeToParcel's order; a field added to the class must be written and
             * read at the same position in both methods, or it stays at its default after
             * unparceling.
             */
            protected RowsEntity(Parcel in) {
                this.ni_id = in.readInt();
                this.ni_date = in.readString();
                this.ni_title = in.readString();
                this.ni_sum_cmi_count = in.readInt();
                this.ni_sum_fwi_count = in.readInt();
                this.pii_is_praise = in.readInt();
                this.ni_introduction = in.readString();
                this.ni_sum_pii_count = in.readInt();
                this.ni_look_count = in.readInt();
                // As with rows, pictures is a new list before readList runs, so it is never null
                // after unparceling.
                this.pictures = new ArrayList<Pictures>();
                in.readList(this.pictures, Pictures.class.getClassLoader());
            }

            public static final Creator<RowsEntity> CREATOR = new RowsEntityCreator();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes result, then code, then message; the Parcel constructor below reads them in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name of result ahead of its fields, so readParcelable
        // can resolve it with the ResultEntity class loader and find ResultEntity's CREATOR.
        dest.writeParcelable(this.result, flags);
        dest.writeString(this.code);
        dest.writeString(this.message);
    }

    public HomeNewsBean() {
    }

    protected HomeNewsBean(Parcel in) {
        this.result = in.readParcelable(ResultEntity.class.getClassLoader());
        this.code = in.readString();
        this.message = in.readString();
    }

    /**
     * Public static final and named CREATOR so the framework can rebuild a HomeNewsBean;
     * HomeNewsBeanCreator does the work.
     */
    public static final Parcelable.Creator<HomeNewsBean> CREATOR = new HomeNewsBeanCreator();
}
