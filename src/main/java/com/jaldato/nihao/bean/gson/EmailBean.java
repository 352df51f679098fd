/*
 * Holds a response whose result is one account record of ci_-prefixed fields. The outer bean
 * carries code and message strings, and the Email class stores the record as Strings and int
 * flags, with each getter returning what its setter last stored.
 */
package com.jaldato.nihao.bean.gson;

public class EmailBean {

    /**
     * result is typed as Email rather than the ResultEntity type used by the other code and
     * message beans, so callers reach the record through getResult() as an EmailBean.Email.
     */
    private Email result;
    private String code;
    private String message;

    public Email getResult() {
        return result;
    }

    public void setResult(Email result) {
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

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an EmailBean, and
     * outside code must create it as bean.new Email(). Its fields match CheckCodeBean.ResultEntity
     * except that it adds ci_is_online and ci_state and has no ci_nikename, so the two types
     * cannot stand in for each other.
     */
    public class Email {
        private String ci_pwd_date;
        /**
         * ci_is_online, ci_state and the other int flags default to 0 when unset, so 0 also stands
         * for a missing value; no specific value is interpreted here.
         */
        private int ci_is_online;
        private int ci_is_easemob;
        /**
         * ci_date and ci_pwd_date stay raw Strings with no parsing, so their format is whatever
         * was stored.
         */
        private String ci_date;
        private int ci_sex;
        private String ci_password;
        private int ci_state;
        private int ci_delete;
        private String ci_phone;
        private int ci_id;
        private String ci_username;
        private int ci_is_complete;
        private int ci_type;
        private int ci_is_verified;

        /**
         * Accessors do no checks, and setters accept any value, including null Strings.
         */
        public int getCi_id() {
            return ci_id;
        }

        public void setCi_id(int ci_id) {
            this.ci_id = ci_id;
        }

        public int getCi_sex() {
            return ci_sex;
        }

        public void setCi_sex(int ci_sex) {
            this.ci_sex = ci_sex;
        }

        public String getCi_username() {
            return ci_username;
        }

        public void setCi_username(String ci_username) {
            this.ci_username = ci_username;
        }

        public String getCi_password() {
            return ci_password;
        }

        public void setCi_password(String ci_password) {
            this.ci_password = ci_password;
        }

        public String getCi_pwd_date() {
            return ci_pwd_date;
        }

        public void setCi_pwd_date(String ci_pwd_date) {
            this.ci_pwd_date = ci_pwd_date;
        }

        public String getCi_phone() {
            return ci_phone;
        }

        public void setCi_phone(String ci_phone) {
            this.ci_phone = ci_phone;
        }

        public int getCi_type() {
            return ci_type;
        }

        public void setCi_type(int ci_type) {
            this.ci_type = ci_type;
        }

        public int getCi_is_verified() {
            return ci_is_verified;
        }

        public void setCi_is_verified(int ci_is_verified) {
            this.ci_is_verified = ci_is_verified;
        }

        public int getCi_is_complete() {
            return ci_is_complete;
        }

        public void setCi_is_complete(int ci_is_complete) {
            this.ci_is_complete = ci_is_complete;
        }

        public int getCi_is_easemob() {
            return ci_is_easemob;
        }

        public void setCi_is_easemob(int ci_is_easemob) {
            this.ci_is_easemob = ci_is_easemob;
        }

        public int getCi_is_online() {
            return ci_is_online;
        }

        public void setCi_is_online(int ci_is_online) {
            this.ci_is_online = ci_is_online;
        }

        public int getCi_state() {
            return ci_state;
        }

        public void setCi_state(int ci_state) {
            this.ci_state = ci_state;
        }

        public String getCi_date() {
            return ci_date;
        }

        public void setCi_date(String ci_date) {
            this.ci_date = ci_date;
        }

        public int getCi_delete() {
            return ci_delete;
        }

        public void setCi_delete(int ci_delete) {
            this.ci_delete = ci_delete;
        }
    }
}
