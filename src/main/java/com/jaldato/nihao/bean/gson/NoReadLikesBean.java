/*
 * Uses the same envelope as NoReadCommentBean: an outer bean with code, message and a ResultEntity
 * that wraps a list of RowsEntity records. Every method is a plain getter or setter with no
 * checks, so unset strings and lists stay null and unset ints stay 0. Rows here carry pii_id and
 * pii_date where the comment rows carry cmi_id and cmi_date, and they have no count field.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class NoReadLikesBean {

    private ResultEntity result;
    private String message;
    /**
     * code is a String, so test it with equals; it is null until setCode runs.
     */
    private String code;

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
     * This is a non-static inner class, so an instance needs an enclosing NoReadLikesBean and
     * outside code creates it as bean.new ResultEntity().
     */
    public class ResultEntity {

        /**
         * The list is stored by reference with no copy; getRows() returns null, not an empty list,
         * until setRows is called.
         */
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * As an inner class of an inner class, each RowsEntity hangs off a ResultEntity instance;
         * ci_type and pii_id default to 0 and every String field defaults to null when not set.
         */
        public class RowsEntity {
            private String pii_date;
            private String ci_nikename;
            private String ci_header_img;
            private String picture_small_network_url;
            private String ci_username;
            private String ci_id;
            private String cd_id;
            private String cd_info;
            private String cr_remark_name;
            private int ci_type;
            /**
             * pii_id is an int while ci_id and cd_id are Strings, so they need different handling
             * when compared or used as keys.
             */
            private int pii_id;

            public int getCi_type() {
                return ci_type;
            }

            public void setCi_type(int ci_type) {
                this.ci_type = ci_type;
            }

            public String getCr_remark_name() {
                return cr_remark_name;
            }

            public void setCr_remark_name(String cr_remark_name) {
                this.cr_remark_name = cr_remark_name;
            }

            public void setCi_id(String ci_id) {
                this.ci_id = ci_id;
            }

            public void setCi_header_img(String ci_header_img) {
                this.ci_header_img = ci_header_img;
            }

            public void setCi_username(String ci_username) {
                this.ci_username = ci_username;
            }

            public void setCd_info(String cd_info) {
                this.cd_info = cd_info;
            }

            public void setPii_date(String pii_date) {
                this.pii_date = pii_date;
            }

            public void setCi_nikename(String ci_nikename) {
                this.ci_nikename = ci_nikename;
            }

            public void setCd_id(String cd_id) {
                this.cd_id = cd_id;
            }

            public void setPicture_small_network_url(String picture_small_network_url) {
                this.picture_small_network_url = picture_small_network_url;
            }

            public void setPii_id(int pii_id) {
                this.pii_id = pii_id;
            }

            public String getCi_id() {
                return ci_id;
            }

            public String getCi_header_img() {
                return ci_header_img;
            }

            public String getCi_username() {
                return ci_username;
            }

            public String getCd_info() {
                return cd_info;
            }

            public String getPii_date() {
                return pii_date;
            }

            public String getCi_nikename() {
                return ci_nikename;
            }

            public String getCd_id() {
                return cd_id;
            }

            public String getPicture_small_network_url() {
                return picture_small_network_url;
            }

            public int getPii_id() {
                return pii_id;
            }
        }
    }
}
