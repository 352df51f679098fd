/*
 * Holds a response whose result is one account record with ci_-prefixed fields. The outer bean
 * carries code and message strings, and ResultEntity stores the record as Strings and int flags.
 * Values pass through setters and getters unchanged, with no validation, no derived fields and no
 * required call order.
 */
package com.jaldato.nihao.bean.gson;

public class CheckCodeBean {

    private ResultEntity result;
    /**
     * code is a String, so comparing it with an expected value needs equals() rather than ==.
     */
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
     * Non-static inner class, so every instance holds a hidden reference to a CheckCodeBean, and
     * code outside the bean must create one as bean.new ResultEntity().
     */
    public class ResultEntity {
        /**
         * ci_pwd_date and ci_date are raw Strings, not parsed dates, so their format and ordering
         * are whatever was stored.
         */
        private String ci_pwd_date;
        /**
         * The int fields (ci_is_easemob, ci_sex, ci_delete, ci_is_complete, ci_type,
         * ci_is_verified) default to 0 when unset, so 0 also stands for missing; this class gives
         * no meaning to any value.
         */
        private int ci_is_easemob;
        private String ci_date;
        private String ci_nikename;
        private int ci_sex;
        /**
         * Stored and returned as the exact String given, with no transformation in either
         * direction.
         */
        private String ci_password;
        private int ci_delete;
        private String ci_phone;
        private int ci_id;
        private String ci_username;
        private int ci_is_complete;
        private int ci_type;
        private int ci_is_verified;

        /**
         * Each setter writes only its own field, so setters can run in any order and need not all
         * be called.
         */
        public void setCi_pwd_date(String ci_pwd_date) {
            this.ci_pwd_date = ci_pwd_date;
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

        public String getCi_pwd_date() {
            return ci_pwd_date;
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
    }
}
