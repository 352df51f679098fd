/*
 * Holds a response of code, message and one ResultEntity record of four ints and a String, with
 * plain getters and setters and no checks on any value.
 */
package com.jaldato.nihao.bean.gson;

public class FollowBean {

    private ResultEntity result;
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
     * ResultEntity is a static nested class, so it can be created on its own with new
     * FollowBean.ResultEntity(), unlike the inner classes in EventGuestBean.
     */
    public static class ResultEntity {
        private int cr_id;
        /**
         * cr_date is kept as the raw String; nothing here parses or validates it as a date.
         */
        private String cr_date;
        private int cr_delete;
        private int cr_relation_ci_id;
        private int cr_by_ci_id;

        public void setCr_id(int cr_id) {
            this.cr_id = cr_id;
        }

        public void setCr_date(String cr_date) {
            this.cr_date = cr_date;
        }

        public void setCr_delete(int cr_delete) {
            this.cr_delete = cr_delete;
        }

        public void setCr_relation_ci_id(int cr_relation_ci_id) {
            this.cr_relation_ci_id = cr_relation_ci_id;
        }

        public void setCr_by_ci_id(int cr_by_ci_id) {
            this.cr_by_ci_id = cr_by_ci_id;
        }

        public int getCr_id() {
            return cr_id;
        }

        public String getCr_date() {
            return cr_date;
        }

        public int getCr_delete() {
            return cr_delete;
        }

        public int getCr_relation_ci_id() {
            return cr_relation_ci_id;
        }

        public int getCr_by_ci_id() {
            return cr_by_ci_id;
        }
    }
}
