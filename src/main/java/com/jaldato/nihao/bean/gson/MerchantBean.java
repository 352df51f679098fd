/*
 * Holds a merchant list response: code and message strings plus a Result whose rows are
 * MerchantData records, read and written only through getters and setters. Unlike the inner
 * classes in neighbouring beans, Result and MerchantData are static nested classes, so they can be
 * created with new MerchantBean.Result() and carry no reference to an outer object.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class MerchantBean {
    private Result result;
    private String code;
    private String message;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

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

    public static class Result {

        /**
         * Stored and returned by reference with no copy; null until setRows is called, and an
         * empty list passed in is kept as that empty list.
         */
        private List<MerchantData> rows;

        public List<MerchantData> getRows() {
            return rows;
        }

        public void setRows(List<MerchantData> rows) {
            this.rows = rows;
        }

        public static class MerchantData {

            /**
             * mhs_score, mhi_avg_money and mhi_is_auth are ints, so they hold whole numbers only,
             * for example 4 but not 4.5.
             */
            private int mhs_score;
            private int mhi_avg_money;
            private String mhi_header_img;
            private String mhi_name;
            private int mhi_is_auth;
            private int mhi_id;
            /**
             * The only double in the record, so it can hold fractional values such as 1.25; it
             * reads as 0.0 when unset.
             */
            private double mhi_distance;
            private String mhc_name;

            public int getMhi_is_auth() {
                return mhi_is_auth;
            }

            public void setMhi_is_auth(int mhi_is_auth) {
                this.mhi_is_auth = mhi_is_auth;
            }

            public int getMhs_score() {
                return mhs_score;
            }

            public void setMhs_score(int mhs_score) {
                this.mhs_score = mhs_score;
            }

            public int getMhi_id() {
                return mhi_id;
            }

            public void setMhi_id(int mhi_id) {
                this.mhi_id = mhi_id;
            }

            public String getMhi_name() {
                return mhi_name;
            }

            public void setMhi_name(String mhi_name) {
                this.mhi_name = mhi_name;
            }

            public String getMhi_header_img() {
                return mhi_header_img;
            }

            public void setMhi_header_img(String mhi_header_img) {
                this.mhi_header_img = mhi_header_img;
            }

            public int getMhi_avg_money() {
                return mhi_avg_money;
            }

            public void setMhi_avg_money(int mhi_avg_money) {
                this.mhi_avg_money = mhi_avg_money;
            }

            public double getMhi_distance() {
                return mhi_distance;
            }

            public void setMhi_distance(double mhi_distance) {
                this.mhi_distance = mhi_distance;
            }

            public String getMhc_name() {
                return mhc_name;
            }

            public void setMhc_name(String mhc_name) {
                this.mhc_name = mhc_name;
            }
        }
    }
}
