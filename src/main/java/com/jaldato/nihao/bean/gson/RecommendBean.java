/*
 * Holds a list of user rows plus a total count inside a ResultEntity, together with a code and a
 * message. ResultEntity is a static nested class, but its RowsEntity is non-static, so making a
 * RowsEntity with new needs a ResultEntity instance first. All methods store or return one field
 * and do nothing else.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * 推荐Bean
 *
 */
public class RecommendBean {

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
         * total is separate from rows, so it can differ from rows.size(), for example 25 while
         * rows holds 10; it is 0 when never set.
         */
        private int total;
        /**
         * Null until setRows; check before iterating.
         */
        private List<RowsEntity> rows;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, not a copy, so changes by a caller affect this result.
         */
        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * One user row; every field is filled only through its setter, and int fields such as
         * ci_sex and ci_delete default to 0 when not set.
         */
        public class RowsEntity {
            private int ci_id;
            private int ci_is_complete;
            private String ci_pwd_date;
            private String ci_date;
            private int ci_sex;
            /**
             * Kept as a plain String like every other text field; this class does nothing to it.
             */
            private String ci_password;
            private int ci_delete;
            private String ci_phone;
            /**
             * ci_header_img and ci_nikename are read and written by the pairs of methods at the
             * end of the class.
             */
            private String ci_header_img;
            private String ci_nikename;

            public void setCi_id(int ci_id) {
                this.ci_id = ci_id;
            }

            public void setCi_is_complete(int ci_is_complete) {
                this.ci_is_complete = ci_is_complete;
            }

            public void setCi_pwd_date(String ci_pwd_date) {
                this.ci_pwd_date = ci_pwd_date;
            }

            public void setCi_date(String ci_date) {
                this.ci_date = ci_date;
            }

            public void setCi_sex(int ci_sex) {
                this.ci_sex = ci_sex;
            }

            public void setCi_password(String ci_password) {
                this.ci_password = ci_password;
            }

            public void setCi_delete(int ci_delete) {
                this.ci_delete = ci_delete;
            }

            public void setCi_phone(String ci_phone) {
                this.ci_phone = ci_phone;
            }

            public int getCi_id() {
                return ci_id;
            }

            public int getCi_is_complete() {
                return ci_is_complete;
            }

            public String getCi_pwd_date() {
                return ci_pwd_date;
            }

            public String getCi_date() {
                return ci_date;
            }

            public int getCi_sex() {
                return ci_sex;
            }

            public String getCi_password() {
                return ci_password;
            }

            public int getCi_delete() {
                return ci_delete;
            }

            public String getCi_phone() {
                return ci_phone;
            }

            public String getCi_header_img(){

                return ci_header_img;
            }

            public void setCi_header_img(String ci_header_img){
                this.ci_header_img=ci_header_img;
            }

            public String getCi_nikename() {
                return ci_nikename;
            }

            public void setCi_nikename(String ci_nikename) {
                this.ci_nikename = ci_nikename;
            }
        }
    }
}
