/*
 * Holds the detail response for one event: an int status code (unlike the String code of the
 * listing beans beside it), a message and a Gather result. Gather is a static nested holder for
 * the event fields, a joinState String, a ci_id and two separate picture collections: a List of
 * Pictures objects and a String array. Each collection has its own accessors, and nothing links or
 * converts the two. Apart from getters and setters, the only behaviour is Gather.toString, which
 * renders a fixed subset of fields.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.Pictures;

import java.util.Arrays;
import java.util.List;

public class ListingEnventDetailsBean {

    private Gather result;
    /**
     * An int, so a value never set reads as 0, which cannot be told apart from an explicit 0.
     */
    private int code;
    private String message;

    public Gather getResult() {
        return result;
    }

    public void setResult(Gather result) {
        this.result = result;
    }

    public int getCode() {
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

    public static class Gather {
        public int getCi_id() {
            return ci_id;
        }

        public void setCi_id(int ci_id) {
            this.ci_id = ci_id;
        }

        private String joinState;
        private int ci_id;

        public String getJoinState() {
            return joinState;
        }

        public void setJoinState(String joinState) {
            this.joinState = joinState;
        }

        /**
         * pictures and prictures are distinct fields with different types. Setting one leaves the
         * other untouched, and only prictures appears in toString.
         */
        private List<Pictures> pictures;

        /**
         * Dates and times are kept as raw Strings with no parsing or format check, so ordering or
         * comparing them is left to callers.
         */
        private String ati_date;
        private String[] prictures;
        private String ati_sponsor;
        private String cr_remark_name;
        private String ci_nikename;
        private String atc_name;
        private String ati_title;
        private int ati_id;
        private String ati_datetime;
        private String ati_start_time;
        private String ati_end_time;
        /**
         * number_of_participants and ati_people_count are separate ints; no method here derives
         * one from the other or checks one against the other.
         */
        private int number_of_participants;
        private int ati_people_count;
        private String ati_city;
        private String ati_address;
        private String ati_info;

        public List<Pictures> getPictures() {
            return pictures;
        }

        public void setPictures(List<Pictures> pictures) {
            this.pictures = pictures;
        }

        public String getAti_date() {
            return ati_date;
        }

        public void setAti_date(String ati_date) {
            this.ati_date = ati_date;
        }

        public String getAti_sponsor() {
            return ati_sponsor;
        }

        public void setAti_sponsor(String ati_sponsor) {
            this.ati_sponsor = ati_sponsor;
        }

        public String getCr_remark_name() {
            return cr_remark_name;
        }

        public void setCr_remark_name(String cr_remark_name) {
            this.cr_remark_name = cr_remark_name;
        }

        public String getCi_nikename() {
            return ci_nikename;
        }

        public void setCi_nikename(String ci_nikename) {
            this.ci_nikename = ci_nikename;
        }

        public String getAtc_name() {
            return atc_name;
        }

        public void setAtc_name(String atc_name) {
            this.atc_name = atc_name;
        }

        public String getAti_title() {
            return ati_title;
        }

        public void setAti_title(String ati_title) {
            this.ati_title = ati_title;
        }

        public int getAti_id() {
            return ati_id;
        }

        public void setAti_id(int ati_id) {
            this.ati_id = ati_id;
        }

        public String getAti_datetime() {
            return ati_datetime;
        }

        public void setAti_datetime(String ati_datetime) {
            this.ati_datetime = ati_datetime;
        }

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

        public int getNumber_of_participants() {
            return number_of_participants;
        }

        public void setNumber_of_participants(int number_of_participants) {
            this.number_of_participants = number_of_participants;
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

        /**
         * Returns the same array object that was set, not a copy, so changes to its elements are
         * seen through this Gather.
         */
        public String[] getPrictures() {
            return prictures;
        }

        public void setPrictures(String[] prictures) {
            this.prictures = prictures;
        }

        /**
         * Builds a one-line summary by string concatenation. A null String prints as 'null' inside
         * the quotes, and Arrays.toString prints a null array as null. For example, ati_id=7 and
         * prictures {"a.jpg","b.jpg"} with unset Strings give Gather{ati_id=7,
         * cr_remark_name='null', ..., prictures=[a.jpg, b.jpg]}. It leaves out ci_id, joinState,
         * pictures, ati_sponsor and ati_city, so those never appear in the output.
         */
        @Override
        public String toString() {
            return "Gather{" +
                    "ati_id=" + ati_id +
                    ", cr_remark_name='" + cr_remark_name + '\'' +
                    ", ati_title='" + ati_title + '\'' +
                    ", atc_name='" + atc_name + '\'' +
                    ", ci_nikename='" + ci_nikename + '\'' +
                    ", ati_datetime='" + ati_datetime + '\'' +
                    ", ati_start_time='" + ati_start_time + '\'' +
                    ", ati_end_time='" + ati_end_time + '\'' +
                    ", number_of_participants=" + number_of_participants +
                    ", ati_people_count=" + ati_people_count +
                    ", ati_address='" + ati_address + '\'' +
                    ", ati_info='" + ati_info + '\'' +
                    ", ati_date='" + ati_date + '\'' +
                    ", prictures=" + Arrays.toString(prictures) +
                    '}';
        }
    }
}
