/*
 * Wraps one reply as a code and message, both kept as Strings, plus an optional result record made
 * of five int fields and a date string. Getters and setters only store and return values. An empty
 * reply leaves code, message and result null.
 */
package com.jaldato.nihao.bean.gson;

public class SetHideHisMomentsBean {

    private String code;
    private String message;
    /**
     * Stays null until setResult is called; callers must check it before reading any da_ field.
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

    /**
     * A non-static inner class, so creating one in code needs an enclosing instance, written
     * outer.new ResultEntity().
     */
    public class ResultEntity {

        private int da_id;
        private int da_ci_id;
        private int da_scoundrel_id;
        private int da_type;
        /**
         * The date is kept as the raw String given to the setter and is not parsed or checked
         * here.
         */
        private String da_date;
        private int da_delete;

        public int getDa_id() {
            return da_id;
        }

        public void setDa_id(int da_id) {
            this.da_id = da_id;
        }

        public int getDa_ci_id() {
            return da_ci_id;
        }

        public void setDa_ci_id(int da_ci_id) {
            this.da_ci_id = da_ci_id;
        }

        public int getDa_scoundrel_id() {
            return da_scoundrel_id;
        }

        public void setDa_scoundrel_id(int da_scoundrel_id) {
            this.da_scoundrel_id = da_scoundrel_id;
        }

        public int getDa_type() {
            return da_type;
        }

        public void setDa_type(int da_type) {
            this.da_type = da_type;
        }

        public String getDa_date() {
            return da_date;
        }

        public void setDa_date(String da_date) {
            this.da_date = da_date;
        }

        public int getDa_delete() {
            return da_delete;
        }

        public void setDa_delete(int da_delete) {
            this.da_delete = da_delete;
        }
    }
}
