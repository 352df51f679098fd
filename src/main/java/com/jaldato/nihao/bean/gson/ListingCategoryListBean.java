/*
 * Holds a category listing response: a String code, a message and a result with a list of category
 * items and a total count. ItemsEntity can also be flattened into an Android Parcel and rebuilt
 * from one, so it can go wherever the platform accepts a Parcelable. Writing goes through
 * writeToParcel, while reading goes through CREATOR, which calls the Parcel constructor. The two
 * must agree field by field.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListingCategoryListBean {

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

        private List<ItemsEntity> items;
        /**
         * Stored independently of items; nothing keeps it equal to items.size().
         */
        private int totalrecords;

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public int getTotalrecords() {
            return totalrecords;
        }

        public static class ItemsEntity implements Parcelable{

            private String mhc_img;
            private String mhc_name;
            private String mhc_date;
            private String mhc_introduction;
            private int mhc_id;
            private int mhc_delete;

            /**
             * mhc_img_2 is declared below its accessors, which does not affect them; in the Parcel
             * it is still written and read last, after mhc_delete.
             */
            public String getMhc_img_2() {
                return mhc_img_2;
            }

            public void setMhc_img_2(String mhc_img_2) {
                this.mhc_img_2 = mhc_img_2;
            }

            private  String mhc_img_2;

            public void setMhc_img(String mhc_img) {
                this.mhc_img = mhc_img;
            }

            public void setMhc_name(String mhc_name) {
                this.mhc_name = mhc_name;
            }

            public void setMhc_date(String mhc_date) {
                this.mhc_date = mhc_date;
            }

            public void setMhc_introduction(String mhc_introduction) {
                this.mhc_introduction = mhc_introduction;
            }

            public void setMhc_id(int mhc_id) {
                this.mhc_id = mhc_id;
            }

            public void setMhc_delete(int mhc_delete) {
                this.mhc_delete = mhc_delete;
            }


            public String getMhc_img() {
                return mhc_img;
            }

            public String getMhc_name() {
                return mhc_name;
            }

            public String getMhc_date() {
                return mhc_date;
            }

            public String getMhc_introduction() {
                return mhc_introduction;
            }

            public int getMhc_id() {
                return mhc_id;
            }

            public int getMhc_delete() {
                return mhc_delete;
            }

            /**
             * Returns 0 because no field is a file descriptor, the only kind of special content
             * this bitmask reports.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The flags argument is not consulted, so the same field values always produce the
             * same writes. Null Strings are accepted by writeString and come back as null from
             * readString.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes seven fields in this exact order. The Parcel constructor reads them back in
                // the same order and with the same types, so any change must be made in both
                // places at once.
                dest.writeString(this.mhc_img);
                dest.writeString(this.mhc_name);
                dest.writeString(this.mhc_date);
                dest.writeString(this.mhc_introduction);
                dest.writeInt(this.mhc_id);
                dest.writeInt(this.mhc_delete);
                dest.writeString(this.mhc_img_2);
            }

            /**
             * Explicit no-argument constructor: declaring the Parcel constructor removes Java's
             * implicit default, so without this one, new ItemsEntity() would not compile.
             */
            public ItemsEntity() {
            }

            /**
             * Package-private, so outside code rebuilds items through CREATOR. It reads in
             * writeToParcel's order: four readString calls, then the two readInt calls, then the
             * last readString.
             */
            ItemsEntity(Parcel in) {
                this.mhc_img = in.readString();
                this.mhc_name = in.readString();
                this.mhc_date = in.readString();
                this.mhc_introduction = in.readString();
                this.mhc_id = in.readInt();
                this.mhc_delete = in.readInt();
                this.mhc_img_2 = in.readString();
            }

            /**
             * Android looks this field up by the exact name CREATOR, and it must be public static;
             * renaming it breaks unparceling.
             */
            public static final Parcelable.Creator<ItemsEntity> CREATOR = new Parcelable.Creator<ItemsEntity>() {
                @Override
                public ItemsEntity createFromParcel(Parcel source) {
                    return new ItemsEntity(source);
                }

                @Override
                public ItemsEntity[] newArray(int size) {
                    // Returns an array of nulls of the requested length, which the platform fills
                    // when reading Parcelable arrays; size 0 gives an empty array.
                    return new ItemsEntity[size];
                }
            };
        }
    }
}
