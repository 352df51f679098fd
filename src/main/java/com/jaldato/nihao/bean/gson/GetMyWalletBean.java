/*
 * Holds a response of code, message and a single ResultEntity record of six int values and one
 * String, with getters and setters only and no arithmetic between the values.
 */
package com.jaldato.nihao.bean.gson;

/**
 * 我的钱包bean类
 */

public class GetMyWalletBean {

    private String code;

    /**
     * Null until set, so getResult().getAi_balance() needs a null check on result first.
     */
    private ResultEntity result;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built directly with new GetMyWalletBean.ResultEntity().
     */
    public static class ResultEntity {
        private int ai_id;
        private int ai_ci_id;
        private int ai_type;
        /**
         * ai_balance, ai_total_revenue and ai_total_expected are ints, so they hold whole numbers
         * only, from -2147483648 to 2147483647; nothing here checks that the balance and the
         * totals agree.
         */
        private int ai_balance;
        private int ai_total_revenue;
        private int ai_total_expected;
        /**
         * ai_date stays a raw String and is never parsed here.
         */
        private String ai_date;

        public int getAi_id() {
            return ai_id;
        }

        public void setAi_id(int ai_id) {
            this.ai_id = ai_id;
        }

        public int getAi_ci_id() {
            return ai_ci_id;
        }

        public void setAi_ci_id(int ai_ci_id) {
            this.ai_ci_id = ai_ci_id;
        }

        public int getAi_type() {
            return ai_type;
        }

        public void setAi_type(int ai_type) {
            this.ai_type = ai_type;
        }

        public int getAi_balance() {
            return ai_balance;
        }

        public void setAi_balance(int ai_balance) {
            this.ai_balance = ai_balance;
        }

        public int getAi_total_revenue() {
            return ai_total_revenue;
        }

        public void setAi_total_revenue(int ai_total_revenue) {
            this.ai_total_revenue = ai_total_revenue;
        }

        public int getAi_total_expected() {
            return ai_total_expected;
        }

        public void setAi_total_expected(int ai_total_expected) {
            this.ai_total_expected = ai_total_expected;
        }

        public String getAi_date() {
            return ai_date;
        }

        public void setAi_date(String ai_date) {
            this.ai_date = ai_date;
        }
    }
}
