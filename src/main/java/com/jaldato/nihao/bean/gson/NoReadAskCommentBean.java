/*
 * Holds a response with code and message strings and a ResultEntity whose rows are RowsEntity
 * records, all set and read through plain accessors. ResultEntity and RowsEntity are non-static
 * inner classes, so a RowsEntity needs a ResultEntity instance, which needs an enclosing
 * NoReadAskCommentBean. Unlike the neighbouring list beans, ResultEntity has no total count field,
 * only the rows list.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class NoReadAskCommentBean {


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

    public class ResultEntity {
        /**
         * Stored and returned by reference with no copy; null until setRows runs.
         */
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public class RowsEntity {
            /**
             * Typed as String here, while the ci_id fields in LoginBean and MailListBean are int;
             * code moving values between these beans must convert them, for example with
             * Integer.parseInt.
             */
            private String ci_id;
            private String ci_header_img;
            private String ci_username;
            /**
             * cmi_id is an int while aki_id below is a String, so callers handle the two ids with
             * different types.
             */
            private int cmi_id;
            private String aki_id;
            private String ci_nikename;
            private String cmi_date;
            private String cmi_info;
            private String aki_info;
            private String aki_title;
            /**
             * Plain int, 0 when unset; nothing here counts rows to produce it, so it holds
             * whatever was set.
             */
            private int aki_sum_cmi_count;
            /**
             * Null when not set, with no fallback to ci_nikename or ci_username in this class.
             */
            private String cr_remark_name;

            public String getCi_header_img() {
                return ci_header_img;
            }

            public void setCi_header_img(String ci_header_img) {
                this.ci_header_img = ci_header_img;
            }

            public String getCr_remark_name() {
                return cr_remark_name;
            }

            public void setCr_remark_name(String cr_remark_name) {
                this.cr_remark_name = cr_remark_name;
            }

            public int getAki_sum_cmi_count() {
                return aki_sum_cmi_count;
            }

            public void setAki_sum_cmi_count(int aki_sum_cmi_count) {
                this.aki_sum_cmi_count = aki_sum_cmi_count;
            }

            public String getAki_title() {
                return aki_title;
            }

            public void setAki_title(String aki_title) {
                this.aki_title = aki_title;
            }

            public void setCi_id(String ci_id) {
                this.ci_id = ci_id;
            }

            public void setCi_username(String ci_username) {
                this.ci_username = ci_username;
            }

            public void setCmi_id(int cmi_id) {
                this.cmi_id = cmi_id;
            }

            public void setAki_id(String aki_id) {
                this.aki_id = aki_id;
            }

            public void setCi_nikename(String ci_nikename) {
                this.ci_nikename = ci_nikename;
            }

            public void setCmi_date(String cmi_date) {
                this.cmi_date = cmi_date;
            }

            public void setCmi_info(String cmi_info) {
                this.cmi_info = cmi_info;
            }

            public void setAki_info(String aki_info) {
                this.aki_info = aki_info;
            }

            public String getCi_id() {
                return ci_id;
            }

            public String getCi_username() {
                return ci_username;
            }

            public int getCmi_id() {
                return cmi_id;
            }

            public String getAki_id() {
                return aki_id;
            }

            public String getCi_nikename() {
                return ci_nikename;
            }

            public String getCmi_date() {
                return cmi_date;
            }

            public String getCmi_info() {
                return cmi_info;
            }

            public String getAki_info() {
                return aki_info;
            }

            /**
             * The getter and setter for ci_type come before the field, which is declared last in
             * the class; Java resolves it regardless of position.
             */
            public int getCi_type() {
                return ci_type;
            }

            public void setCi_type(int ci_type) {
                this.ci_type = ci_type;
            }

            /**
             * Reads as 0 when never set, so an unset value cannot be told apart from a stored 0.
             */
            private int ci_type;
        }
    }
}
