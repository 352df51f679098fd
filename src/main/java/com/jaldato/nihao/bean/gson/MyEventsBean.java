/*
 * Holds an event list response: code and message strings plus a ResultEntity with a total count
 * and a list of EventEntity rows, all through getters and setters with no other logic.
 * ResultEntity and EventEntity are static nested classes, so each can be created on its own with
 * new and keeps no reference to an outer object. The total count is a separate field, not computed
 * from the rows list, so both are kept exactly as given.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class MyEventsBean {


    private String code;
    private String message;
    /**
     * Null until setResult is called; callers reaching into getResult().getRows() must check it
     * first.
     */
    private ResultEntity result;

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

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {

        /**
         * Plain int, 0 when unset and never checked against rows.size(); a result with 2 rows and
         * total 25 is accepted as is.
         */
        private int total;
        /**
         * The list is stored and returned by reference, so changes through getRows affect this
         * result; null until set.
         */
        private List<EventEntity> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<EventEntity> getRows() {
            return rows;
        }

        public void setRows(List<EventEntity> rows) {
            this.rows = rows;
        }

        public static class EventEntity {

            private int ati_id;
            private String ati_title;
            private String atc_name;
            /**
             * Shares its name with the ci_nikename fields in neighbouring beans but is a separate
             * value held on each event row.
             */
            private String ci_nikename;
            private String ati_sponsor;
            /**
             * Dates and times are all Strings here (ati_datetime, ati_date, ati_start_time,
             * ati_end_time) and nothing parses or orders them, so comparing start and end is left
             * to callers.
             */
            private String ati_datetime;
            /**
             * The only int besides ati_id among the event fields; it reads as 0 when never set.
             */
            private int ati_people_count;
            private String ati_city;
            private String ati_address;
            private String ati_info;
            private String ati_date;
            /**
             * Kept as text with no parsing or validation; whatever string is set passes through
             * unchanged.
             */
            private String picture_small_network_url;
            private String ati_start_time;
            private String ati_end_time;

            /**
             * The start and end time accessors sit first though their fields are declared last;
             * member order in Java does not change behaviour.
             */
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

            public String getPicture_small_network_url() {
                return picture_small_network_url;
            }

            public void setPicture_small_network_url(String picture_small_network_url) {
                this.picture_small_network_url = picture_small_network_url;
            }
        }
    }
}
