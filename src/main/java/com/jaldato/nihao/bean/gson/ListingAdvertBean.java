/*
 * Holds a listing response made of a status code, a message and a result, where the result carries
 * a list of item records plus a total count. The outer class and ResultEntity only store and
 * return what their setters receive, and nothing checks or converts values. Until its setter has
 * run, a getter returns null for objects and 0 for ints. The nested classes are static, so a
 * ResultEntity or ItemsEntity can be created on its own without an outer instance.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class ListingAdvertBean {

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
         * Stored apart from items: nothing ties it to items.size(), so a value of 40 next to a
         * 10-element list is kept as is.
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

        public static class ItemsEntity {

            /**
             * Item fields mix text and whole numbers: mhi_id, mhi_avg_money and mhs_score are int,
             * so they can hold only whole values.
             */
            private String mhc_name;
            private String mhi_advert_img;
            private int mhi_id;
            private String mhi_name;
            private int mhi_avg_money;
            private int mhs_score;

            public void setMhs_score(int mhs_score) {
                this.mhs_score = mhs_score;
            }

            public void setMhi_advert_img(String mhi_advert_img) {
                this.mhi_advert_img = mhi_advert_img;
            }


            public void setMhc_name(String mhc_name) {
                this.mhc_name = mhc_name;
            }

            public void setMhi_id(int mhi_id) {
                this.mhi_id = mhi_id;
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

            public String getMhi_advert_img() {
                return mhi_advert_img;
            }


            public String getMhc_name() {
                return mhc_name;
            }

            public int getMhi_id() {
                return mhi_id;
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
