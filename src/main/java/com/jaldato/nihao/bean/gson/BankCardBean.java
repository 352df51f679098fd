/*
 * Holds a code/message envelope around a paged list of bank card entries, each of which can be
 * written to and read back from an Android Parcel. The card entry is a static nested class of the
 * outer bean rather than of the result, so it can be used without either. writeToParcel and the
 * package-private Parcel constructor share one fixed field order that both must keep.
 */
package com.jaldato.nihao.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BankCardBean {

    private String code;
    private String message;
    /**
     * Null until setResult runs, so a caller must check it before reading items or totalrecords.
     */
    private BankCardResultEntity result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BankCardResultEntity getResult() {
        return result;
    }

    public void setResult(BankCardResultEntity result) {
        this.result = result;
    }

    public static class BankCardResultEntity {

        /**
         * Independent of items; it is 0 when never set and is not checked against items.size().
         */
        private int totalrecords;
        private List<BankCardEntity> items;

        public int getTotalrecords() {
            return totalrecords;
        }

        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        public List<BankCardEntity> getItems() {
            return items;
        }

        public void setItems(List<BankCardEntity> items) {
            this.items = items;
        }

    }

    /**
     * Static, so an entry needs no enclosing BankCardBean; CREATOR below is what Android's
     * Parcelable machinery uses to rebuild one.
     */
    public static class BankCardEntity implements Parcelable {

        private String cbk_card_no;
        private String bi_name_en;
        /**
         * Kept as a raw int with no range check; 0 is both the default and a storable value, so an
         * unset field reads the same as an explicit 0.
         */
        private int cbk_is_review;
        private int cbk_id;
        private String cbk_card_holder_name;
        private String cbk_card_type;
        private String cbk_reserved_phone;
        private int cbk_ci_id;

        public String getCbk_card_no() {
            return cbk_card_no;
        }

        public void setCbk_card_no(String cbk_card_no) {
            this.cbk_card_no = cbk_card_no;
        }

        public String getBi_name_en() {
            return bi_name_en;
        }

        public void setBi_name_en(String bi_name_en) {
            this.bi_name_en = bi_name_en;
        }

        public int getCbk_is_review() {
            return cbk_is_review;
        }

        public void setCbk_is_review(int cbk_is_review) {
            this.cbk_is_review = cbk_is_review;
        }

        public int getCbk_id() {
            return cbk_id;
        }

        public void setCbk_id(int cbk_id) {
            this.cbk_id = cbk_id;
        }

        public String getCbk_card_holder_name() {
            return cbk_card_holder_name;
        }

        public void setCbk_card_holder_name(String cbk_card_holder_name) {
            this.cbk_card_holder_name = cbk_card_holder_name;
        }

        public String getCbk_card_type() {
            return cbk_card_type;
        }

        public void setCbk_card_type(String cbk_card_type) {
            this.cbk_card_type = cbk_card_type;
        }

        public String getCbk_reserved_phone() {
            return cbk_reserved_phone;
        }

        public void setCbk_reserved_phone(String cbk_reserved_phone) {
            this.cbk_reserved_phone = cbk_reserved_phone;
        }

        public int getCbk_ci_id() {
            return cbk_ci_id;
        }

        public void setCbk_ci_id(int cbk_ci_id) {
            this.cbk_ci_id = cbk_ci_id;
        }


        @Override
        public int describeContents() {
            // Returns 0 because the entry holds only ints and Strings, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is cbk_card_no, bi_name_en, cbk_is_review, cbk_id, cbk_card_holder_name,
            // cbk_card_type, cbk_reserved_phone, cbk_ci_id; the Parcel constructor reads the same
            // sequence, and swapping any two writes would hand a later read the wrong value or
            // type.
            dest.writeString(this.cbk_card_no);
            dest.writeString(this.bi_name_en);
            dest.writeInt(this.cbk_is_review);
            dest.writeInt(this.cbk_id);
            dest.writeString(this.cbk_card_holder_name);
            dest.writeString(this.cbk_card_type);
            dest.writeString(this.cbk_reserved_phone);
            dest.writeInt(this.cbk_ci_id);
        }

        /**
         * Leaves ints at 0 and Strings at null until setters run.
         */
        public BankCardEntity() {
        }

        /**
         * Package-private, so only code in this package, CREATOR included, builds an entry this
         * way; a null String written by writeString comes back as null.
         */
        BankCardEntity(Parcel in) {
            this.cbk_card_no = in.readString();
            this.bi_name_en = in.readString();
            this.cbk_is_review = in.readInt();
            this.cbk_id = in.readInt();
            this.cbk_card_holder_name = in.readString();
            this.cbk_card_type = in.readString();
            this.cbk_reserved_phone = in.readString();
            this.cbk_ci_id = in.readInt();
        }

        public static final Creator<BankCardEntity> CREATOR = new Creator<BankCardEntity>() {
            @Override
            public BankCardEntity createFromParcel(Parcel source) {
                return new BankCardEntity(source);
            }

            @Override
            public BankCardEntity[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new BankCardEntity[size];
            }
        };
    }
}
