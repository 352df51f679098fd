/*
 * Holds a country list response: code and message strings plus a ResultEntity with a list of
 * ItemsEntity records and a totalrecords count, through getters and setters only. The nested
 * classes are static, so they can be built on their own without an enclosing instance.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class NationalityBean {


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
         * Separate from items and not derived from it; it reads as 0 when unset.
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
             * Each record keeps only country_id and country_name_en; an unset country_id reads as
             * 0 and an unset name as null.
             */
            private int country_id;
            private String country_name_en;

            public void setCountry_id(int country_id) {
                this.country_id = country_id;
            }

            public void setCountry_name_en(String country_name_en) {
                this.country_name_en = country_name_en;
            }

            public int getCountry_id() {
                return country_id;
            }

            public String getCountry_name_en() {
                return country_name_en;
            }
        }
    }
}
