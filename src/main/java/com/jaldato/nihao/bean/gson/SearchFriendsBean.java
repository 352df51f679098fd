/*
 * Holds user search results as rows inside a ResultEntity, together with a code and a message.
 * ResultEntity carries only the rows list, with no total count. Both nested classes are
 * non-static, so creating a RowsEntity with new needs a ResultEntity, which in turn needs a
 * SearchFriendsBean. Every method only sets or returns one field.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * 搜索好友信息
 *
 */
public class SearchFriendsBean {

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
     * Null until setResult runs; the rows are reachable only through it.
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
        /**
         * Null until setRows, which differs from an empty list, so callers must handle both.
         */
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * One user row; its int fields ci_id, friend_type, ci_sex, searchNo and ci_type all
         * default to 0 when never set, so 0 may mean either a value of 0 or no value.
         */
        public class RowsEntity {
            private int ci_id;
            private String ci_username;
            private String ci_header_img;
            /**
             * An int code; this class attaches no meaning to its values, so any mapping lives with
             * callers.
             */
            private int friend_type;
            private String ci_nikename;
            private int ci_sex;
            private String city_name_en;
            /**
             * Plain int held per row; nothing here orders rows by it or keeps it unique.
             */
            private int searchNo;
            private String country_name_en;
            /**
             * May be null when never set, independently of ci_nikename and ci_username.
             */
            private String cr_remark_name;
            private int ci_type;
            public int getCi_type() {
                return ci_type;
            }

            public void setCi_type(int ci_type) {
                this.ci_type = ci_type;
            }

            public void setCi_id(int ci_id) {
                this.ci_id = ci_id;
            }

            public void setCi_username(String ci_username) {
                this.ci_username = ci_username;
            }

            public String getCr_remark_name() {
                return cr_remark_name;
            }

            public void setCr_remark_name(String cr_remark_name) {
                this.cr_remark_name = cr_remark_name;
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

            public void setSearchNo(int searchNo) {
                this.searchNo = searchNo;
            }

            public void setCountry_name_en(String country_name_en) {
                this.country_name_en = country_name_en;
            }

            public int getCi_id() {
                return ci_id;
            }

            public String getCi_username() {
                return ci_username;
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

            public int getSearchNo() {
                return searchNo;
            }

            public String getCountry_name_en() {
                return country_name_en;
            }
        }
    }
}
