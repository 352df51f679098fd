/*
 * Holds a paged event listing: an int code, a message and an eventRows result that pairs a total
 * with a List of events rows. eventRows and events are inner, non-static classes, so each instance
 * is tied to an enclosing instance. Code must write outerBean.new eventRows() and rows.new
 * events() rather than plain new. Every member is a plain getter or setter, and each row carries a
 * single picture_small_network_url String instead of picture collections.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class ListingEventBean {
    /**
     * An int, so a code never set reads as 0.
     */
    private int code;
    private String message;
    private eventRows result;

    public eventRows getResult() {
        return result;
    }

    public void setResult(eventRows result) {
        this.result = result;
    }

    public  int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class eventRows{

        /**
         * Stored as given and not tied to rows.size(); a total of 25 alongside 10 rows is kept
         * unchanged.
         */
        private int total;
        private List<events> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<events> getRows() {
            return rows;
        }

        public void setRows(List<events> rows) {
            this.rows = rows;
        }

        /**
         * As an inner class of eventRows, each events object keeps a hidden reference to the
         * eventRows that created it. That parent stays reachable as long as the row is.
         */
        public class events{
            private int ati_id;
            private String ati_title;
            private String atc_name;
            private String ci_nikename;
            private String ati_sponsor;
            private String ati_datetime;
            /**
             * An int here, whereas TopEvent in the home data bean keeps the same name as a String;
             * moving values between the two needs explicit conversion.
             */
            private int  ati_people_count;
            private String ati_city;
            private String ati_address;
            private String ati_info;
            /**
             * ati_date, ati_datetime, ati_start_time and ati_end_time are separate raw Strings.
             * None is derived from the others, so each must be set on its own.
             */
            private String ati_date;
            private String ati_start_time;
            private String ati_end_time;
            private String picture_small_network_url;
            /**
             * Any text is accepted; no fixed set of values is enforced here.
             */
            private String joinState;

            public String getAti_start_time() {
                return ati_start_time;
            }

            public void setAti_start_time(String ati_start_time) {
                this.ati_start_time = ati_start_time;
            }

            public String getAti_end_time() {
                return ati_end_time;
            }

            public void setAti_end_time(String ati_end_time) {
                this.ati_end_time = ati_end_time;
            }

            public int getAti_id() {
                return ati_id;
            }

            public void setAti_id(int ati_id) {
                this.ati_id = ati_id;
            }

            public String getJoinState() {
                return joinState;
            }

            public void setJoinState(String joinState) {
                this.joinState = joinState;
            }

            public String getAti_title() {
                return ati_title;
            }

            public void setAti_title(String ati_title) {
                this.ati_title = ati_title;
            }

            public String getAtc_name() {
                return atc_name;
            }

            public void setAtc_name(String atc_name) {
                this.atc_name = atc_name;
            }

            public String getCi_nikename() {
                return ci_nikename;
            }

            public void setCi_nikename(String ci_nikename) {
                this.ci_nikename = ci_nikename;
            }

            public String getAti_sponsor() {
                return ati_sponsor;
            }

            public void setAti_sponsor(String ati_sponsor) {
                this.ati_sponsor = ati_sponsor;
            }

            public String getAti_datetime() {
                return ati_datetime;
            }

            public void setAti_datetime(String ati_datetime) {
                this.ati_datetime = ati_datetime;
            }

            public int getAti_people_count() {
                return ati_people_count;
            }

            public void setAti_people_count(int ati_people_count) {
                this.ati_people_count = ati_people_count;
            }

            public String getAti_city() {
                return ati_city;
            }

            public void setAti_city(String ati_city) {
                this.ati_city = ati_city;
            }

            public String getAti_address() {
                return ati_address;
            }

            public void setAti_address(String ati_address) {
                this.ati_address = ati_address;
            }

            public String getAti_info() {
                return ati_info;
            }

            public void setAti_info(String ati_info) {
                this.ati_info = ati_info;
            }

            public String getAti_date() {
                return ati_date;
            }

            public void setAti_date(String ati_date) {
                this.ati_date = ati_date;
            }

            /**
             * Returns whatever text was set, or null if never set, with no check that it is a
             * well-formed URL.
             */
            public String getPicture_small_network_url() {
                return picture_small_network_url;
            }

            public void setPicture_small_network_url(String picture_small_network_url) {
                this.picture_small_network_url = picture_small_network_url;
            }
        }

    }
}
