/*
 * Holds a response of code, message and a ResultEntity with a total and a list of RowsEntity
 * records, each a flat set of ints, Strings and one double. There is no logic, only getters and
 * setters.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * bean 首页头部用户信息
 */
public class HomeTopBean {

    /**
     * result is null until set, so reading rows needs both result and its rows checked first.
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
     * Static nested classes, so both can be created with plain new, unlike the inner classes of
     * FollowListBean.
     */
    public static class ResultEntity {
        /**
         * total is independent of rows.size(); nothing here links them.
         */
        private int total;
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

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * RowsEntity shares ci_nikename, ci_header_img, ci_sex, friend_type and country_name_en
         * with the rows of FollowListBean and EventGuestBean, but its id is ca_ci_id rather than
         * ci_id, so code that copies between them must map that field by hand.
         */
        public static class RowsEntity {
            private String country_name_en;
            /**
             * ca_score is the only double field in these beans, so it keeps fractional values,
             * while the counts beside it are whole ints.
             */
            private double ca_score;
            private int ca_ci_id;
            private int sum_cr_count;
            /**
             * ca_date is a raw String, not parsed here.
             */
            private String ca_date;
            private int friend_type;
            private String ci_nikename;
            private String ci_header_img;
            private int ci_sex;
            /**
             * cr_remark_name also appears in FollowListBean rows; it is null when never set.
             */
            private String cr_remark_name;
            /**
             * The int fields, ci_type among them, read 0 when never set, so a 0 cannot be told
             * apart from an absent value.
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

            public void setCountry_name_en(String country_name_en) {
                this.country_name_en = country_name_en;
            }

            public void setCa_score(double ca_score) {
                this.ca_score = ca_score;
            }

            public void setCa_ci_id(int ca_ci_id) {
                this.ca_ci_id = ca_ci_id;
            }

            public void setSum_cr_count(int sum_cr_count) {
                this.sum_cr_count = sum_cr_count;
            }

            public void setCa_date(String ca_date) {
                this.ca_date = ca_date;
            }

            public void setFriend_type(int friend_type) {
                this.friend_type = friend_type;
            }

            public void setCi_nikename(String ci_nikename) {
                this.ci_nikename = ci_nikename;
            }

            public void setCi_header_img(String ci_header_img) {
                this.ci_header_img = ci_header_img;
            }

            public void setCi_sex(int ci_sex) {
                this.ci_sex = ci_sex;
            }

            public String getCountry_name_en() {
                return country_name_en;
            }

            public double getCa_score() {
                return ca_score;
            }

            public int getCa_ci_id() {
                return ca_ci_id;
            }

            public int getSum_cr_count() {
                return sum_cr_count;
            }

            public String getCa_date() {
                return ca_date;
            }

            public int getFriend_type() {
                return friend_type;
            }

            public String getCi_nikename() {
                return ci_nikename;
            }

            public String getCi_header_img() {
                return ci_header_img;
            }

            public int getCi_sex() {
                return ci_sex;
            }
        }
    }
}
