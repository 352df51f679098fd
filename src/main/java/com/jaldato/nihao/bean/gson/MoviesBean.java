/*
 * Holds a response with code and message strings and a single Movies record as its result, not a
 * list, with getters and setters only. Movies is a non-static inner class, so an instance must be
 * created from an existing MoviesBean and keeps a reference to it.
 */
package com.jaldato.nihao.bean.gson;

public class MoviesBean {


    /**
     * Typed as one Movies object, so a response carrying several records would not fit this field.
     */
    private Movies result;
    private String code;
    private String message;

    public Movies getResult() {
        return result;
    }

    public void setResult(Movies result) {
        this.result = result;
    }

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

    public class Movies {

        /**
         * The int fields here read as 0 and the String fields as null when never set, so the
         * getters cannot tell absence from a real 0.
         */
        private int cinfo_id;
        private int cinfo_ctype_id;
        private String cinfo_code;
        private String cinfo_value;
        private String cinfo_date;
        private int cinfo_delete;

        public int getCinfo_id() {
            return cinfo_id;
        }

        public void setCinfo_id(int cinfo_id) {
            this.cinfo_id = cinfo_id;
        }

        public int getCinfo_ctype_id() {
            return cinfo_ctype_id;
        }

        public void setCinfo_ctype_id(int cinfo_ctype_id) {
            this.cinfo_ctype_id = cinfo_ctype_id;
        }

        public String getCinfo_code() {
            return cinfo_code;
        }

        public void setCinfo_code(String cinfo_code) {
            this.cinfo_code = cinfo_code;
        }

        public String getCinfo_value() {
            return cinfo_value;
        }

        public void setCinfo_value(String cinfo_value) {
            this.cinfo_value = cinfo_value;
        }

        public String getCinfo_date() {
            return cinfo_date;
        }

        public void setCinfo_date(String cinfo_date) {
            this.cinfo_date = cinfo_date;
        }

        public int getCinfo_delete() {
            return cinfo_delete;
        }

        public void setCinfo_delete(int cinfo_delete) {
            this.cinfo_delete = cinfo_delete;
        }
    }
}
