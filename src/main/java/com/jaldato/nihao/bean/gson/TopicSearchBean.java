/*
 * Describes a topic search reply made of an int code, a message and a ResultBean that holds a list
 * of LabelBean rows. All three levels implement Parcelable so the reply can be passed through an
 * Android Parcel. writeToParcel sends result, code and message in that order, and the Parcel
 * constructor reads them back in the same order through CREATOR. RowsBean carries four label
 * fields and parcels them the same way.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchBean implements Parcelable {

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Although code is an int, it is printed in quotes, so code 200 shows as code='200'.
     */
    @Override
    public String toString() {
        return "TopicSearchBean{" +
                "result=" + result +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * result is written as a nested Parcelable, so its own writeToParcel and CREATOR decide how
     * its contents travel.
     */
    private ResultBean result;
    private int code;
    private String message;

    public static class ResultBean implements Parcelable {
        /**
         * Typed as LabelBean, and the reading constructor restores it with LabelBean's class
         * loader.
         */
        private List<LabelBean> rows;

        public List<LabelBean> getRows() {
            return rows;
        }

        public void setRows(List<LabelBean> rows) {
            this.rows = rows;
        }

        /**
         * Parcels its four fields in the order id, name, is_top, date, as int, String, int,
         * String; the Parcel constructor must read them in exactly this order.
         */
        public static class RowsBean implements Parcelable {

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

            public String getLbi_date() {
                return lbi_date;
            }

            public void setLbi_date(String lbi_date) {
                this.lbi_date = lbi_date;
            }

            @Override
            public String toString() {
                return "RowsBean{" +
                        "lbi_id=" + lbi_id +
                        ", lbi_name='" + lbi_name + '\'' +
                        ", lbi_is_top=" + lbi_is_top +
                        ", lbi_date='" + lbi_date + '\'' +
                        '}';
            }

            private int lbi_id;
            private String lbi_name;
            private int lbi_is_top;
            private String lbi_date;

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.lbi_id);
                dest.writeString(this.lbi_name);
                dest.writeInt(this.lbi_is_top);
                dest.writeString(this.lbi_date);
            }

            public RowsBean() {
            }

            /**
             * Reads the values back in the same order writeToParcel wrote them; swapping two reads
             * would put a String read where an int was written.
             */
            protected RowsBean(Parcel in) {
                this.lbi_id = in.readInt();
                this.lbi_name = in.readString();
                this.lbi_is_top = in.readInt();
                this.lbi_date = in.readString();
            }

            /**
             * Android finds this public static CREATOR field to rebuild RowsBean from a Parcel;
             * newArray only allocates an empty array of the given size.
             */
            public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
                @Override
                public RowsBean createFromParcel(Parcel source) {
                    return new RowsBean(source);
                }

                @Override
                public RowsBean[] newArray(int size) {
                    return new RowsBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList sends each element through Parcel.writeValue, so every LabelBean in rows
            // must be a type that writeValue can write.
            dest.writeList(this.rows);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            // A fresh ArrayList is filled, so after a round trip rows is always an ArrayList,
            // whatever List type was set before writing.
            this.rows = new ArrayList<LabelBean>();
            // LabelBean's class loader lets the Parcel find the element class when it rebuilds
            // each row.
            in.readList(this.rows, LabelBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the same flags on to ResultBean's writeToParcel; this has to come before code and
        // message because the constructor reads result first.
        dest.writeParcelable(this.result, flags);
        dest.writeInt(this.code);
        dest.writeString(this.message);
    }

    public TopicSearchBean() {
    }

    protected TopicSearchBean(Parcel in) {
        // ResultBean's class loader is used to resolve the class name that writeParcelable stored.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
        this.code = in.readInt();
        this.message = in.readString();
    }

    /**
     * Needed by Android to unparcel the whole reply; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TopicSearchBean> CREATOR = new Parcelable.Creator<TopicSearchBean>() {
        @Override
        public TopicSearchBean createFromParcel(Parcel source) {
            return new TopicSearchBean(source);
        }

        @Override
        public TopicSearchBean[] newArray(int size) {
            return new TopicSearchBean[size];
        }
    };
}
