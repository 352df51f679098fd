/*
 * Holds a code/message envelope around a result carrying a total count and a list of user rows.
 * Every class is a mutable holder whose setters store values as given and whose getters return
 * them unchanged, with no validation. result, items and each String field stay null until set, so
 * a reader must check each level before use.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class BlackListBean {

    private String code;
    private String message;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept apart from items; it is 0 when never set and is not checked against items.size().
         */
        private int totalrecords;
        private List<RowsEntity> items;

        public int getTotalrecords() {
            return totalrecords;
        }

        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        public List<RowsEntity> getItems() {
            return items;
        }

        public void setItems(List<RowsEntity> items) {
            this.items = items;
        }

        /**
         * Static nested, so rows can be created without an enclosing ResultBean.
         */
        public static class RowsEntity {

            /**
             * Held as a String, unlike ci_id and ci_sex, which are ints defaulting to 0.
             */
            private String ci_city_id;
            private String ci_header_img;
            private String country_name_en;
            private int ci_id;
            private String ci_username;
            private String ci_nikename;
            /**
             * A raw int with no range enforced here; 0 is both the default and a possible stored
             * value, so an unset field cannot be told apart from an explicit 0.
             */
            private int ci_sex;

            public String getCountry_name_en() {
                return country_name_en;
            }

            public void setCountry_name_en(String country_name_en) {
                this.country_name_en = country_name_en;
            }

            public String getCi_city_id() {
                return ci_city_id;
            }

            public void setCi_city_id(String ci_city_id) {
                this.ci_city_id = ci_city_id;
            }

            public int getCi_id() {
                return ci_id;
            }

            public void setCi_id(int ci_id) {
                this.ci_id = ci_id;
            }

            public String getCi_nikename() {
                return ci_nikename;
            }

            public void setCi_nikename(String ci_nikename) {
                this.ci_nikename = ci_nikename;
            }

            public String getCi_username() {
                return ci_username;
            }

            public void setCi_username(String ci_username) {
                this.ci_username = ci_username;
            }

            public int getCi_sex() {
                return ci_sex;
            }

            public void setCi_sex(int ci_sex) {
                this.ci_sex = ci_sex;
            }

            public String getCi_header_img() {
                return ci_header_img;
            }

            public void setCi_header_img(String ci_header_img) {
                this.ci_header_img = ci_header_img;
            }
        }
    }
}
