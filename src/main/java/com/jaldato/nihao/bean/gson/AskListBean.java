/*
 * Holds a code/message envelope around a list of question rows, where each row can be flattened
 * into an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order, since a Parcel carries no field names. The pictures
 * list travels as a count followed by each picture's url and id. CREATOR is the entry point
 * Android uses to rebuild rows, and it hands the Parcel to that constructor.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AskListBean {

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

    public static class ResultEntity {
        /**
         * Null until set; getRows returns the stored list itself, so changes made through it show
         * in this object.
         */
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity implements Parcelable {

            /**
             * Declaration order here differs from parcel order, which starts with aki_id; only the
             * order inside writeToParcel and the Parcel constructor matters.
             */
            private int aki_sum_pii_count;
            private int aki_id;
            private String aki_title;
            private String aki_source_nikename;
            private int aki_sum_fwi_count;
            private int aki_source_id;
            private int aki_sum_cmi_count;
            private String aki_date;
            private String aki_info;
            private String aki_source_header_img;
            private String cr_remark_name;
            private List<PicturesEntity> pictures;

            public String getCr_remark_name() {
                return cr_remark_name;
            }

            public void setCr_remark_name(String cr_remark_name) {
                this.cr_remark_name = cr_remark_name;
            }

            public void setAki_id(int aki_id) {
                this.aki_id = aki_id;
            }

            public void setAki_sum_pii_count(int aki_sum_pii_count) {
                this.aki_sum_pii_count = aki_sum_pii_count;
            }

            public void setAki_title(String aki_title) {
                this.aki_title = aki_title;
            }

            public void setAki_source_nikename(String aki_source_nikename) {
                this.aki_source_nikename = aki_source_nikename;
            }

            public void setAki_sum_fwi_count(int aki_sum_fwi_count) {
                this.aki_sum_fwi_count = aki_sum_fwi_count;
            }

            public void setAki_source_id(int aki_source_id) {
                this.aki_source_id = aki_source_id;
            }

            public void setAki_info(String aki_info) {
                this.aki_info = aki_info;
            }

            public void setAki_sum_cmi_count(int aki_sum_cmi_count) {
                this.aki_sum_cmi_count = aki_sum_cmi_count;
            }

            public void setAki_date(String aki_date) {
                this.aki_date = aki_date;
            }

            public void setAki_source_header_img(String aki_source_header_img) {
                this.aki_source_header_img = aki_source_header_img;
            }

            public void setPictures(List<PicturesEntity> pictures) {
                this.pictures = pictures;
            }

            public int getAki_id() {
                return aki_id;
            }

            public int getAki_sum_pii_count() {
                return aki_sum_pii_count;
            }

            public String getAki_title() {
                return aki_title;
            }

            public String getAki_source_nikename() {
                return aki_source_nikename;
            }

            public int getAki_sum_fwi_count() {
                return aki_sum_fwi_count;
            }

            public int getAki_source_id() {
                return aki_source_id;
            }

            public String getAki_info() {
                return aki_info;
            }

            public int getAki_sum_cmi_count() {
                return aki_sum_cmi_count;
            }

            public String getAki_date() {
                return aki_date;
            }

            public String getAki_source_header_img() {
                return aki_source_header_img;
            }

            public List<PicturesEntity> getPictures() {
                return pictures;
            }

            /**
             * A non-static inner class, so each PicturesEntity is bound to an enclosing RowsEntity
             * instance; the Parcel constructor can create them with plain new because it runs
             * inside one.
             */
            public class PicturesEntity {

                private String picture_network_url;
                private int picture_pertain_id;

                public void setPicture_network_url(String picture_network_url) {
                    this.picture_network_url = picture_network_url;
                }

                public void setPicture_pertain_id(int picture_pertain_id) {
                    this.picture_pertain_id = picture_pertain_id;
                }

                public String getPicture_network_url() {
                    return picture_network_url;
                }

                public int getPicture_pertain_id() {
                    return picture_pertain_id;
                }
            }

            @Override
            public int describeContents() {
                // Returns 0 because a row holds only ints, Strings and a list of plain values,
                // with no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is the contract: aki_id, aki_sum_pii_count, aki_title,
                // aki_source_nikename, aki_sum_fwi_count, aki_source_id, aki_info,
                // aki_sum_cmi_count, aki_date, aki_source_header_img, cr_remark_name. A new field
                // must go in at the same position in both methods, or every later read shifts onto
                // the wrong value.
                dest.writeInt(this.aki_id);
                dest.writeInt(this.aki_sum_pii_count);
                dest.writeString(this.aki_title);
                dest.writeString(this.aki_source_nikename);
                dest.writeInt(this.aki_sum_fwi_count);
                dest.writeInt(this.aki_source_id);
                dest.writeString(this.aki_info);
                dest.writeInt(this.aki_sum_cmi_count);
                dest.writeString(this.aki_date);
                dest.writeString(this.aki_source_header_img);
                dest.writeString(this.cr_remark_name);
                // A null list is written as -1 and an empty list as 0, and both make the reading
                // loop run zero times, so null comes back as an empty list. For three pictures the
                // Parcel holds 3, then url, id, url, id, url, id.
                dest.writeInt(this.pictures == null ? -1 : this.pictures.size());
                if (this.pictures != null) {
                    for (PicturesEntity picture : this.pictures) {
                        // Fields are read directly rather than through getters; a null url is
                        // written as a null String and read back as null.
                        dest.writeString(picture.picture_network_url);
                        dest.writeInt(picture.picture_pertain_id);
                    }
                }
            }

            /**
             * Leaves every int at 0 and every String and pictures at null until setters run.
             */
            public RowsEntity() {
            }

            /**
             * Reads mirror writeToParcel one for one: int, int, String, String, int, int, String,
             * int, String, String, String, then the pictures count and each picture's fields.
             */
            protected RowsEntity(Parcel in) {
                this.aki_id = in.readInt();
                this.aki_sum_pii_count = in.readInt();
                this.aki_title = in.readString();
                this.aki_source_nikename = in.readString();
                this.aki_sum_fwi_count = in.readInt();
                this.aki_source_id = in.readInt();
                this.aki_info = in.readString();
                this.aki_sum_cmi_count = in.readInt();
                this.aki_date = in.readString();
                this.aki_source_header_img = in.readString();
                this.cr_remark_name = in.readString();
                // pictures gets a fresh list before the loop fills it. After this constructor it
                // is never null, while a row built from JSON keeps null when the key is absent.
                this.pictures = new ArrayList<PicturesEntity>();
                // Any count of zero or less, including the -1 written for a null list, skips the
                // loop entirely.
                int pictureCount = in.readInt();
                for (int i = 0; i < pictureCount; i++) {
                    PicturesEntity picture = new PicturesEntity();
                    picture.picture_network_url = in.readString();
                    picture.picture_pertain_id = in.readInt();
                    this.pictures.add(picture);
                }
            }

            /**
             * Android's Parcelable machinery looks up this public static field by the name CREATOR
             * to rebuild rows from a Parcel.
             */
            public static final Parcelable.Creator<RowsEntity> CREATOR = new Parcelable.Creator<RowsEntity>() {
                @Override
                public RowsEntity createFromParcel(Parcel source) {
                    return new RowsEntity(source);
                }

                @Override
                public RowsEntity[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new RowsEntity[size];
                }
            };
        }
    }
}
