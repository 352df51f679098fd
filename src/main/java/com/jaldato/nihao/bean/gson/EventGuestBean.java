/*
 * Holds a response made of a code, a message and a result whose Guest part carries a total count
 * and a list of date rows. Every class here is plain fields with getters and setters and no logic,
 * so nothing checks or links the values. The fields are private and unannotated, so any reflective
 * mapper that fills them would key on the field names exactly as spelled, and renaming one changes
 * what it matches.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class EventGuestBean {

    /**
     * Stays null until setResult is called or something fills it; getResult does not create a
     * Guest, so callers must null-check before reading rows.
     */
    private Guest result;

    public com.jaldato.nihao.bean.gson.EventGuestBean.Guest getResult() {
        return result;
    }

    public void setResult(com.jaldato.nihao.bean.gson.EventGuestBean.Guest result) {
        this.result = result;
    }

    private String code;
    private String message;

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


    /**
     * Guest is an inner class, not a static one, so code outside EventGuestBean must create it
     * through an instance, as bean.new Guest(), and each Guest keeps a reference to that instance.
     */
    public class Guest {

        /**
         * total is kept apart from rows and nothing here sets it from rows.size(), so the two can
         * differ, for example total 25 alongside a list of 10 rows.
         */
        private int total;

        private List<date> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<date> getRows() {
            return rows;
        }

        public void setRows(List<date> rows) {
            this.rows = rows;
        }

        /**
         * date is also an inner class, of Guest, so creating one needs a Guest instance, as
         * guest.new date(); its int fields read 0 and its String fields null when never set.
         */
        public class date {
            private String ci_header_img;
            private int ci_id;
            private String ci_nikename;
            private String ci_username;
            private int ci_sex;
            private int ci_type;
            private String city_name_en;
            private String country_name_en;
            private int friend_type;

            public int getCi_id() {
                return ci_id;
            }

            public void setCi_id(int ci_id) {
                this.ci_id = ci_id;
            }

            public int getFriend_type() {
                return friend_type;
            }

            public void setFriend_type(int friend_type) {
                this.friend_type = friend_type;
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

            public String getCi_header_img() {
                return ci_header_img;
            }

            public void setCi_header_img(String ci_header_img) {
                this.ci_header_img = ci_header_img;
            }

            public int getCi_sex() {
                return ci_sex;
            }

            public void setCi_sex(int ci_sex) {
                this.ci_sex = ci_sex;
            }

            public int getCi_type() {
                return ci_type;
            }

            public void setCi_type(int ci_type) {
                this.ci_type = ci_type;
            }

            public String getCity_name_en() {
                return city_name_en;
            }

            public void setCity_name_en(String city_name_en) {
                this.city_name_en = city_name_en;
            }

            public String getCountry_name_en() {
                return country_name_en;
            }

            public void setCountry_name_en(String country_name_en) {
                this.country_name_en = country_name_en;
            }
        }
    }
}
