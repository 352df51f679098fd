/*
 * Holds a paged list response: a code string, a message string and a ResultEntity that carries a
 * list of ItemsEntity rows next to a separate totalrecords count. There is no logic beyond getters
 * and setters, and both nested levels are non-static inner classes, so an ItemsEntity needs a
 * ResultEntity instance and that in turn needs a MailListBean. Nothing links totalrecords to the
 * list size, so the two can hold different values and a reader that wants both must read both.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class MailListBean {


    /**
     * Null until setResult runs, so callers that go straight to getResult().getItems() need to
     * handle a null result first.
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
     * Inner (non-static) class: building one needs an enclosing MailListBean, written as bean.new
     * ResultEntity().
     */
    public class ResultEntity {
        /**
         * The list reference is stored and returned as is, with no copy, so edits made through
         * getItems change the list held here; null until set.
         */
        private List<ItemsEntity> items;
        /**
         * Plain int, 0 when never set; it is not derived from items, so for example 3 items with
         * totalrecords 40 is a state this class accepts.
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
         * Nested two levels deep as an inner class, so creating one needs a ResultEntity, which
         * needs a MailListBean; each item keeps a hidden reference to its ResultEntity.
         */
        public class ItemsEntity {
            private String ci_header_img;
            private int ci_platfrom;
            private int ci_age;
            /**
             * Coordinates are kept as Strings, ci_gpslong and ci_gpslat, with no parsing here;
             * turning them into numbers is left to callers.
             */
            private String ci_gpslong;
            private String ci_pwd_date;
            private int friend_type;
            private int ci_is_easemob;
            private String ci_nikename;
            private int ci_sex;
            private String ci_password;
            private String ci_gpslat;
            /**
             * The only long field in the item; a value above Integer.MAX_VALUE (2147483647) fits
             * here but would not fit in the int fields around it.
             */
            private long ci_geo_hash;
            private int ci_delete;
            private String ci_phone;
            private int ci_id;
            private String ci_username;
            private int ci_is_complete;
            /**
             * Null when not set; nothing here falls back to ci_nikename or ci_username, so a
             * caller choosing which name string to show must handle this null itself.
             */
            private String cr_remark_name;

            private int ci_type;
            private String ci_date;
            private int ci_is_verified;
            /**
             * Plain int with no range check, like the other ci_is_ and type fields; 0 is also what
             * an unset value reads as.
             */
            private int ci_is_online;
            private String country_name_en;
            /**
             * Held separately from ci_password; the two are independent fields and setting one
             * leaves the other unchanged.
             */
            private String ci_login_password;

            public String getCr_remark_name() {
                return cr_remark_name;
            }

            public void setCr_remark_name(String cr_remark_name) {
                this.cr_remark_name = cr_remark_name;
            }

            public String getCountry_name_en() {
                return country_name_en;
            }

            public void setCountry_name_en(String country_name_en) {
                this.country_name_en = country_name_en;
            }

            public void setCi_header_img(String ci_header_img) {
                this.ci_header_img = ci_header_img;
            }

            public void setCi_platfrom(int ci_platfrom) {
                this.ci_platfrom = ci_platfrom;
            }

            public void setCi_age(int ci_age) {
                this.ci_age = ci_age;
            }

            public void setCi_gpslong(String ci_gpslong) {
                this.ci_gpslong = ci_gpslong;
            }

            public void setCi_pwd_date(String ci_pwd_date) {
                this.ci_pwd_date = ci_pwd_date;
            }

            public void setFriend_type(int friend_type) {
                this.friend_type = friend_type;
            }

            public void setCi_is_easemob(int ci_is_easemob) {
                this.ci_is_easemob = ci_is_easemob;
            }

            public void setCi_nikename(String ci_nikename) {
                this.ci_nikename = ci_nikename;
            }

            public void setCi_sex(int ci_sex) {
                this.ci_sex = ci_sex;
            }

            public void setCi_password(String ci_password) {
                this.ci_password = ci_password;
            }

            public void setCi_gpslat(String ci_gpslat) {
                this.ci_gpslat = ci_gpslat;
            }

            public void setCi_geo_hash(long ci_geo_hash) {
                this.ci_geo_hash = ci_geo_hash;
            }

            public void setCi_delete(int ci_delete) {
                this.ci_delete = ci_delete;
            }

            public void setCi_phone(String ci_phone) {
                this.ci_phone = ci_phone;
            }

            public void setCi_id(int ci_id) {
                this.ci_id = ci_id;
            }

            public void setCi_username(String ci_username) {
                this.ci_username = ci_username;
            }

            public void setCi_is_complete(int ci_is_complete) {
                this.ci_is_complete = ci_is_complete;
            }

            public void setCi_type(int ci_type) {
                this.ci_type = ci_type;
            }

            public void setCi_date(String ci_date) {
                this.ci_date = ci_date;
            }

            public void setCi_is_verified(int ci_is_verified) {
                this.ci_is_verified = ci_is_verified;
            }

            public void setCi_is_online(int ci_is_online) {
                this.ci_is_online = ci_is_online;
            }

            public void setCi_login_password(String ci_login_password) {
                this.ci_login_password = ci_login_password;
            }

            public String getCi_header_img() {
                return ci_header_img;
            }

            public int getCi_platfrom() {
                return ci_platfrom;
            }

            public int getCi_age() {
                return ci_age;
            }

            public String getCi_gpslong() {
                return ci_gpslong;
            }

            public String getCi_pwd_date() {
                return ci_pwd_date;
            }

            public int getFriend_type() {
                return friend_type;
            }

            public int getCi_is_easemob() {
                return ci_is_easemob;
            }

            public String getCi_nikename() {
                return ci_nikename;
            }

            public int getCi_sex() {
                return ci_sex;
            }

            public String getCi_password() {
                return ci_password;
            }

            public String getCi_gpslat() {
                return ci_gpslat;
            }

            /**
             * Returns the primitive long, so an unset value reads as 0 rather than null.
             */
            public long getCi_geo_hash() {
                return ci_geo_hash;
            }

            public int getCi_delete() {
                return ci_delete;
            }

            public String getCi_phone() {
                return ci_phone;
            }

            public int getCi_id() {
                return ci_id;
            }

            public String getCi_username() {
                return ci_username;
            }

            public int getCi_is_complete() {
                return ci_is_complete;
            }

            public int getCi_type() {
                return ci_type;
            }

            public String getCi_date() {
                return ci_date;
            }

            public int getCi_is_verified() {
                return ci_is_verified;
            }

            public int getCi_is_online() {
                return ci_is_online;
            }

            public String getCi_login_password() {
                return ci_login_password;
            }
        }
    }
}
