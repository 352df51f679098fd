/*
 * Holds one response whose result is a single record of aki_ fields, inside the code, message and
 * result envelope used across this package. Every method is a bare getter or setter, so values
 * come back exactly as set, with no range checks. There are no defaults beyond Java's own: 0 for
 * the int fields and null for aki_info, aki_date and aki_title.
 */
package com.jaldato.nihao.bean.gson;

public class PostAskBean {

    private ResultEntity result;
    private String message;
    /**
     * code is kept as a String; compare it with equals, and expect null when it was never set.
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
     * Unlike the inner ResultEntity classes in the unread beans, this one is static, so new
     * PostAskBean.ResultEntity() works without an outer bean instance.
     */
    public static class ResultEntity {

        private int aki_id;
        private int aki_sum_pii_count;
        private int aki_sum_fwi_count;
        private int aki_priority_level;
        private int aki_source_id;
        /**
         * aki_delete is an int, not a boolean, so any value can be stored; nothing here restricts
         * it to 0 or 1.
         */
        private int aki_delete;
        private String aki_info;
        private int aki_source_type;
        /**
         * The three aki_sum_ counts are plain ints that are only set and read; nothing in this
         * class increments or recalculates them.
         */
        private int aki_sum_cmi_count;
        /**
         * aki_date is kept as the raw String; this class does no parsing or format check.
         */
        private String aki_date;
        private int aki_area;
        private String aki_title;
        private int aki_akc_id;

        public void setAki_id(int aki_id) {
            this.aki_id = aki_id;
        }

        public void setAki_sum_pii_count(int aki_sum_pii_count) {
            this.aki_sum_pii_count = aki_sum_pii_count;
        }

        public void setAki_sum_fwi_count(int aki_sum_fwi_count) {
            this.aki_sum_fwi_count = aki_sum_fwi_count;
        }

        public void setAki_priority_level(int aki_priority_level) {
            this.aki_priority_level = aki_priority_level;
        }

        public void setAki_source_id(int aki_source_id) {
            this.aki_source_id = aki_source_id;
        }

        public void setAki_delete(int aki_delete) {
            this.aki_delete = aki_delete;
        }

        public void setAki_info(String aki_info) {
            this.aki_info = aki_info;
        }

        public void setAki_source_type(int aki_source_type) {
            this.aki_source_type = aki_source_type;
        }

        public void setAki_sum_cmi_count(int aki_sum_cmi_count) {
            this.aki_sum_cmi_count = aki_sum_cmi_count;
        }

        public void setAki_date(String aki_date) {
            this.aki_date = aki_date;
        }

        public void setAki_area(int aki_area) {
            this.aki_area = aki_area;
        }

        public void setAki_title(String aki_title) {
            this.aki_title = aki_title;
        }

        public void setAki_akc_id(int aki_akc_id) {
            this.aki_akc_id = aki_akc_id;
        }

        public int getAki_id() {
            return aki_id;
        }

        public int getAki_sum_pii_count() {
            return aki_sum_pii_count;
        }

        public int getAki_sum_fwi_count() {
            return aki_sum_fwi_count;
        }

        public int getAki_priority_level() {
            return aki_priority_level;
        }

        public int getAki_source_id() {
            return aki_source_id;
        }

        public int getAki_delete() {
            return aki_delete;
        }

        public String getAki_info() {
            return aki_info;
        }

        public int getAki_source_type() {
            return aki_source_type;
        }

        public int getAki_sum_cmi_count() {
            return aki_sum_cmi_count;
        }

        public String getAki_date() {
            return aki_date;
        }

        public int getAki_area() {
            return aki_area;
        }

        public String getAki_title() {
            return aki_title;
        }

        public int getAki_akc_id() {
            return aki_akc_id;
        }
    }
}
