/*
 * Holds a merchant listing response: a String code, a message and a ResultEntity holding a List of
 * RowsEntity rows. Unlike the advert listing bean it has no total count, so the only size
 * available is the list's own size. Each row pairs a double distance and an int auth field with
 * the merchant name, id, header image, average money and score. All nested classes are static, and
 * every method just stores or returns one field.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class ListingMerchantsBean {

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
         * Stays null until setRows runs, and getRows then returns null rather than an empty list,
         * so check for null before iterating.
         */
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            private String mhc_name;
            private String mhi_header_img;
            private int mhi_id;
            private String mhi_name;
            private int mhi_avg_money;
            private int mhs_score;
            /**
             * The only double among these fields, so it keeps fractional values such as 1.25,
             * while mhi_avg_money and mhs_score are ints and hold whole numbers only.
             */
            private double mhi_distance;
            /**
             * An int, not a boolean, so any int value is stored; nothing here maps it to true or
             * false.
             */
            private int mhi_is_auth;

            public int getMhi_is_auth() {
                return mhi_is_auth;
            }

            public void setMhi_is_auth(int mhi_is_auth) {
                this.mhi_is_auth = mhi_is_auth;
            }

            public void setMhs_score(int mhs_score) {
                this.mhs_score = mhs_score;
            }

            public void setMhi_distance(double mhi_distance) {
                this.mhi_distance = mhi_distance;
            }

            public void setMhc_name(String mhc_name) {
                this.mhc_name = mhc_name;
            }

            public void setMhi_id(int mhi_id) {
                this.mhi_id = mhi_id;
            }

            public void setMhi_header_img(String mhi_header_img) {
                this.mhi_header_img = mhi_header_img;
            }

            public void setMhi_avg_money(int mhi_avg_money) {
                this.mhi_avg_money = mhi_avg_money;
            }

            public void setMhi_name(String mhi_name) {
                this.mhi_name = mhi_name;
            }

            public int getMhs_score() {
                return mhs_score;
            }

            public double getMhi_distance() {
                return mhi_distance;
            }

            public String getMhc_name() {
                return mhc_name;
            }

            public int getMhi_id() {
                return mhi_id;
            }

            public String getMhi_header_img() {
                return mhi_header_img;
            }

            public int getMhi_avg_money() {
                return mhi_avg_money;
            }

            public String getMhi_name() {
                return mhi_name;
            }
        }
    }
}
