/*
 * Holds a product listing: a ResultEntity with a list of ItemsEntity rows and a record count, kept
 * together with a code and a message string. Every class only stores and returns values through
 * paired setters and getters, with no checks and no computation. ItemsEntity sits inside
 * ResultEntity, which sits inside ProductInfoBean, and both nested classes are non-static, so
 * building one with new needs an enclosing instance of the class around it.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class ProductInfoBean {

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

    /**
     * Returns the stored ResultEntity as is; it stays null until setResult is called, so callers
     * should check it before reading items.
     */
    public ResultEntity getResult() {

        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public class ResultEntity {
        private List<ItemsEntity> items;
        /**
         * Defaults to 0 when never set and is kept apart from items, so it can differ from
         * items.size(), for example 40 while items holds 10; nothing here ties the two together.
         */
        private int totalrecords;

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        /**
         * Returns the stored list itself, not a copy, and null if setItems was never called.
         */
        public List<ItemsEntity> getItems() {
            return items;
        }

        public int getTotalrecords() {
            return totalrecords;
        }

        public class ItemsEntity {
            private String pi_title;
            private String pi_date;
            private int pi_type;
            private String pi_up_date;
            private int pi_id;
            /**
             * Both prices are plain doubles read back exactly as set; neither is derived from the
             * other here.
             */
            private double pi_original_price;
            private double pi_real_price;

            public void setPi_title(String pi_title) {
                this.pi_title = pi_title;
            }

            public void setPi_date(String pi_date) {
                this.pi_date = pi_date;
            }

            public void setPi_type(int pi_type) {
                this.pi_type = pi_type;
            }

            public void setPi_up_date(String pi_up_date) {
                this.pi_up_date = pi_up_date;
            }

            public void setPi_id(int pi_id) {
                this.pi_id = pi_id;
            }

            public void setPi_original_price(double pi_original_price) {
                this.pi_original_price = pi_original_price;
            }

            public void setPi_real_price(double pi_real_price) {
                this.pi_real_price = pi_real_price;
            }

            public String getPi_title() {

                return pi_title;
            }

            public String getPi_date() {
                return pi_date;
            }

            public int getPi_type() {
                return pi_type;
            }

            public String getPi_up_date() {
                return pi_up_date;
            }

            public int getPi_id() {
                return pi_id;
            }

            public double getPi_original_price() {
                return pi_original_price;
            }

            public double getPi_real_price() {
                return pi_real_price;
            }
        }
    }
}
