/*
 * Holds a response of code, message and a ResultEntity whose rows list carries one RowsEntity per
 * row, with every member a plain getter or setter. The row fields match those of the date rows in
 * EventGuestBean plus cr_remark_name, but the two types are unrelated, so a row of one cannot be
 * passed where the other is expected.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class FollowListBean {

    /**
     * Null until set; reading getResult().getRows() needs both result and rows checked for null
     * first.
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
     * ResultEntity and RowsEntity are inner classes, so outside code builds them through an
     * enclosing instance, as list.new ResultEntity() and then result.new RowsEntity().
     */
    public class ResultEntity {

        /**
         * Unlike the result types in EventGuestBean, HomeStatusBean and HomeTopBean, this one has
         * no total field, so the only count available is rows.size().
         */
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public class RowsEntity {
            private String ci_header_img;
            private int ci_id;
            private int friend_type;
            private String ci_nikename;
            private int ci_sex;
            private String city_name_en;
            private String country_name_en;
            /**
             * cr_remark_name exists here and in HomeTopBean rows but not in EventGuestBean rows,
             * so code that handles both kinds of row cannot rely on it.
             */
            private String cr_remark_name;
            private String ci_username;
            /**
             * The int fields default to 0 when never set, so a 0 read back from ci_type, ci_sex or
             * friend_type cannot be told apart from an unset value.
             */
            private int ci_type;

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

            public String getCi_username() {
                return ci_username;
            }

            public void setCi_username(String ci_username) {
                this.ci_username = ci_username;
            }

            public void setCi_id(int ci_id) {
                this.ci_id = ci_id;
            }

            public void setCi_header_img(String ci_header_img) {
                this.ci_header_img = ci_header_img;
            }

            public void setFriend_type(int friend_type) {
                this.friend_type = friend_type;
            }

            public void setCi_nikename(String ci_nikename) {
                this.ci_nikename = ci_nikename;
            }

            public void setCi_sex(int ci_sex) {
                this.ci_sex = ci_sex;
            }

            public void setCity_name_en(String city_name_en) {
                this.city_name_en = city_name_en;
            }

            public void setCountry_name_en(String country_name_en) {
                this.country_name_en = country_name_en;
            }

            public int getCi_id() {
                return ci_id;
            }

            public String getCi_header_img() {
                return ci_header_img;
            }

            public int getFriend_type() {
                return friend_type;
            }

            public String getCi_nikename() {
                return ci_nikename;
            }

            public int getCi_sex() {
                return ci_sex;
            }

            public String getCity_name_en() {
                return city_name_en;
            }

            public String getCountry_name_en() {
                return country_name_en;
            }
        }
    }
}
