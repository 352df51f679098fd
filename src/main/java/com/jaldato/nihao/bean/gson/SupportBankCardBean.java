/*
 * Models a reply listing bank cards as a String code and message plus a result whose items list
 * holds one SupportBankCard per card. The nested types are static, so each can be built on its
 * own. Nothing is computed, and every accessor returns the stored value or reference.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class SupportBankCardBean {

    private String code;
    private String message;

    /**
     * Null until set, and inside it items can also be null, so reading a card needs two null
     * checks.
     */
    private SupportBankCardResult result;
    public SupportBankCardResult getResult() {
        return result;
    }
    public void setResult(SupportBankCardResult result) {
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
     * Every bi_ field, including the id and the in-use flag, is a String, so comparisons on them
     * are text comparisons.
     */
    public static class SupportBankCard{
        private String bi_date;
        private String bi_icon;
        private String bi_id;
        private String bi_is_use;
        private String bi_name_cn;
        private String bi_name_en;
        private String bi_type;
        public String getBi_date() {
            return bi_date;
        }
        public void setBi_date(String bi_date) {
            this.bi_date = bi_date;
        }
        public String getBi_icon() {
            return bi_icon;
        }
        public void setBi_icon(String bi_icon) {
            this.bi_icon = bi_icon;
        }
        public String getBi_id() {
            return bi_id;
        }
        public void setBi_id(String bi_id) {
            this.bi_id = bi_id;
        }
        public String getBi_is_use() {
            return bi_is_use;
        }
        public void setBi_is_use(String bi_is_use) {
            this.bi_is_use = bi_is_use;
        }
        public String getBi_name_cn() {
            return bi_name_cn;
        }
        public void setBi_name_cn(String bi_name_cn) {
            this.bi_name_cn = bi_name_cn;
        }
        public String getBi_name_en() {
            return bi_name_en;
        }
        public void setBi_name_en(String bi_name_en) {
            this.bi_name_en = bi_name_en;
        }
        public String getBi_type() {
            return bi_type;
        }
        public void setBi_type(String bi_type) {
            this.bi_type = bi_type;
        }
    }

    public static class SupportBankCardResult{
        private List<SupportBankCard> items;

        /**
         * Returns the same list object that was stored, so changes a caller makes to it also
         * change this result.
         */
        public List<SupportBankCard> getItems() {
            return items;
        }

        public void setItems(List<SupportBankCard> items) {
            this.items = items;
        }
    }
}
