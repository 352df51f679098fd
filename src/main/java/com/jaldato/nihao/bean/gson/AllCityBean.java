/*
 * Holds a response envelope of a code string, a message string and a result that wraps a list of
 * city rows plus a record count. Each class is a plain mutable holder: setters store values as
 * given and getters hand back the same references, with no checks or copies. Nothing ties
 * totalrecords to the size of items, so a caller reads the two separately.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class AllCityBean {

    /**
     * Stays null until setResult runs, so getResult can return null and a caller must check it
     * before reading items.
     */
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

    /**
     * Static nested, so it can be created without an enclosing AllCityBean instance.
     */
    public static class ResultEntity {

        private List<ItemsEntity> items;
        /**
         * A primitive int, so it reads 0 when never set rather than null, and it may differ from
         * items.size().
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

        /**
         * Static nested like its parent, so rows can be built on their own.
         */
        public static class ItemsEntity {

            /**
             * Int fields default to 0 and String fields to null until their setters run;
             * city_is_use is kept as a raw int with no range check.
             */
            private int city_id;
            private String city_name;
            private int city_is_use;
            private String city_name_en;
            private int province_id;
            private String zip_code;

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setProvince_id(int province_id) {
                this.province_id = province_id;
            }

            public void setCity_is_use(int city_is_use) {
                this.city_is_use = city_is_use;
            }

            public void setCity_name_en(String city_name_en) {
                this.city_name_en = city_name_en;
            }

            public void setZip_code(String zip_code) {
                this.zip_code = zip_code;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public int getProvince_id() {
                return province_id;
            }

            public int getCity_is_use() {
                return city_is_use;
            }

            public String getCity_name_en() {
                return city_name_en;
            }

            public String getZip_code() {
                return zip_code;
            }

            public int getCity_id() {
                return city_id;
            }
        }
    }
}
