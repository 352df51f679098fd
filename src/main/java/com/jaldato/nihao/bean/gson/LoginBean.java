/*
 * Holds one response object made of a code string, a message string and a nested ResultEntity
 * record, with plain getters and setters and no other logic. Values come in only through the
 * setters or through reflection on the private fields, and nothing in this class checks or
 * converts them. ResultEntity is a non-static inner class, so each of its instances is tied to an
 * enclosing LoginBean and keeps a hidden reference to it.
 */
package com.jaldato.nihao.bean.gson;

public class LoginBean {


    /**
     * Null until setResult is called; the getter returns the same reference it was given, so
     * changes made through it show up in this bean.
     */
    private ResultEntity result;
    /**
     * Kept as text; nothing here compares or parses this value, so any meaning of its contents is
     * left to callers.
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
     * Being an inner class, a ResultEntity can only be built from an existing LoginBean, as in
     * bean.new ResultEntity(), and it holds a reference to that bean.
     */
    public class ResultEntity {

        public String getCi_birthday() {
            return ci_birthday;
        }

        public void setCi_birthday(String ci_birthday) {
            this.ci_birthday = ci_birthday;
        }

        /**
         * The int fields in this block read as 0 and the String fields as null until set, so a
         * missing value and a real 0 cannot be told apart through the getters.
         */
        private int ci_age;
        private String ci_header_img;
        private String ci_pwd_date;
        private int ci_is_easemob;
        private String ci_nikename;
        private int ci_sex;
        private String ci_password;
        private int ci_delete;
        private String ci_phone;
        private int ci_id;
        private String ci_username;
        private int ci_is_complete;
        private String ci_date;
        private String country_name_en;
        private String ci_email;
        private int ci_is_verified;
        /**
         * Declared after its getter and setter at the top of the class; Java allows members in any
         * order, so their placement changes nothing.
         */
        private String ci_birthday;
        /**
         * Like the other ci_is_ fields it is an int, so the setter accepts any number and nothing
         * here limits it to two values.
         */
        private int ci_is_set_pay_password;

        public void setCi_header_img(String ci_header_img) {
            this.ci_header_img = ci_header_img;
        }

        public void setCi_age(int ci_age) {
            this.ci_age = ci_age;
        }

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

        public void setCi_username(String ci_username) {
            this.ci_username = ci_username;
        }

        public void setCi_id(int ci_id) {
            this.ci_id = ci_id;
        }

        public void setCi_is_complete(int ci_is_complete) {
            this.ci_is_complete = ci_is_complete;
        }

        public void setCi_date(String ci_date) {
            this.ci_date = ci_date;
        }

        public void setCi_is_verified(int ci_is_verified) {
            this.ci_is_verified = ci_is_verified;
        }

        public String getCi_header_img() {
            return ci_header_img;
        }

        public int getCi_age() {
            return ci_age;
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

        public String getCi_username() {
            return ci_username;
        }

        public int getCi_id() {
            return ci_id;
        }

        public int getCi_is_complete() {
            return ci_is_complete;
        }

        public String getCi_date() {
            return ci_date;
        }

        public int getCi_is_verified() {
            return ci_is_verified;
        }

        public String getCi_email() {
            return ci_email;
        }

        public void setCi_email(String ci_email) {
            this.ci_email = ci_email;
        }

        public String getCountry_name_en() {
            return country_name_en;
        }

        public void setCountry_name_en(String country_name_en) {
            this.country_name_en = country_name_en;
        }

        public int getCi_is_set_pay_password() {
            return ci_is_set_pay_password;
        }

        public void setCi_is_set_pay_password(int ci_is_set_pay_password) {
            this.ci_is_set_pay_password = ci_is_set_pay_password;
        }
    }
}
