/*
 * Holds one order record together with two sets of payment data inside a ResultEntity, plus a code
 * and a message string. ResultEntity, OrderInfoEntity and UnionpayInfoEntity are non-static inner
 * classes, so code that builds them with new needs an enclosing instance, for example a
 * QuickOrderBean to make a ResultEntity. Every method only stores or returns a field; none checks
 * which payment fields are filled.
 */
package com.jaldato.nihao.bean.gson;

public class QuickOrderBean {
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

    /**
     * Returns null until setResult runs; callers reach orderInfo and the payment fields only
     * through it.
     */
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
     * Groups the order and all payment data; any of its four fields can be null, since none has an
     * initializer and no constructor requires them.
     */
    public class ResultEntity {
        private OrderInfoEntity orderInfo;
        private UnionpayInfoEntity unionpayInfo;
        /** 微信返回的交易流水*/
        private String weixinPrepay_id;
        /**
         * Stored as one String; this class does not parse or split it.
         */
        private String weixinpayInfo;
        public void setOrderInfo(OrderInfoEntity orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setUnionpayInfo(UnionpayInfoEntity unionpayInfo) {
            this.unionpayInfo = unionpayInfo;
        }

        public String getWeixinPrepay_id() {
            return weixinPrepay_id;
        }

        /**
         * Replaces the stored value with no checks, so null or an empty string is kept as is.
         */
        public void setWeixinPrepay_id(String weixinPrepay_id) {
            this.weixinPrepay_id = weixinPrepay_id;
        }

        public String getWeixinpayInfo() {
            return weixinpayInfo;
        }

        public void setWeixinpayInfo(String weixinpayInfo) {
            this.weixinpayInfo = weixinpayInfo;
        }

        /**
         * Returns the order details or null; getUnionpayInfo behaves the same way, so a result may
         * carry either, both or neither.
         */
        public OrderInfoEntity getOrderInfo() {

            return orderInfo;
        }

        public UnionpayInfoEntity getUnionpayInfo() {
            return unionpayInfo;
        }

        /**
         * Fifteen string fields, each with a plain setter and getter; values such as respCode and
         * txnTime are kept as text, so comparisons must be string comparisons, using equals rather
         * than ==.
         */
        public class UnionpayInfoEntity {
           private String bizType;
            private String txnSubType;
            /**
             * Held as a plain string alongside certId and signMethod; this class neither computes
             * nor checks it.
             */
            private String signature;
            private String orderId;
            private String txnType;
            private String certId;
            private String encoding;
            private String version;
            private String accessType;
            private String respMsg;
            private String txnTime;
            /**
             * Only a stored string; a null or empty value passes through unchanged.
             */
            private String tn;
            private String merId;
            private String respCode;
            private String signMethod;
            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public void setTxnSubType(String txnSubType) {
                this.txnSubType = txnSubType;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setTxnType(String txnType) {
                this.txnType = txnType;
            }

            public void setCertId(String certId) {
                this.certId = certId;
            }

            public void setEncoding(String encoding) {
                this.encoding = encoding;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setAccessType(String accessType) {
                this.accessType = accessType;
            }

            public void setRespMsg(String respMsg) {
                this.respMsg = respMsg;
            }

            public void setTxnTime(String txnTime) {
                this.txnTime = txnTime;
            }

            public void setTn(String tn) {
                this.tn = tn;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setRespCode(String respCode) {
                this.respCode = respCode;
            }

            public void setSignMethod(String signMethod) {
                this.signMethod = signMethod;
            }

            public String getBizType() {
                return bizType;
            }

            public String getTxnSubType() {
                return txnSubType;
            }

            public String getSignature() {
                return signature;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getTxnType() {
                return txnType;
            }

            public String getCertId() {
                return certId;
            }

            public String getEncoding() {
                return encoding;
            }

            public String getVersion() {
                return version;
            }

            public String getAccessType() {
                return accessType;
            }

            public String getRespMsg() {
                return respMsg;
            }

            public String getTxnTime() {
                return txnTime;
            }

            public String getTn() {
                return tn;
            }

            public String getMerId() {
                return merId;
            }

            public String getRespCode() {
                return respCode;
            }

            public String getSignMethod() {
                return signMethod;
            }
        }

        /**
         * The order record; its ids and flags are ints that default to 0 when never set.
         */
        public class OrderInfoEntity {
            private String oi_introduction;
            /**
             * Two money amounts kept side by side as doubles; no difference or discount between
             * them is computed here, so 100.0 and 80.0 stay two separate values.
             */
            private double oi_original_money;
            private double oi_real_money;
            private int oi_source;
            private String oi_date;
            private int oi_id;
            private int oi_ci_id;
            /**
             * A String, unlike the int oi_id, so leading zeros or letters in the value are kept.
             */
            private String oi_number;
            private int oi_delete;

            public void setOi_introduction(String oi_introduction) {
                this.oi_introduction = oi_introduction;
            }

            public void setOi_original_money(double oi_original_money) {
                this.oi_original_money = oi_original_money;
            }

            public void setOi_real_money(double oi_real_money) {
                this.oi_real_money = oi_real_money;
            }

            public void setOi_source(int oi_source) {
                this.oi_source = oi_source;
            }

            public void setOi_date(String oi_date) {
                this.oi_date = oi_date;
            }

            public void setOi_id(int oi_id) {
                this.oi_id = oi_id;
            }

            public void setOi_ci_id(int oi_ci_id) {
                this.oi_ci_id = oi_ci_id;
            }

            public void setOi_number(String oi_number) {
                this.oi_number = oi_number;
            }

            public void setOi_delete(int oi_delete) {
                this.oi_delete = oi_delete;
            }

            public String getOi_introduction() {
                return oi_introduction;
            }

            public double getOi_original_money() {
                return oi_original_money;
            }

            public double getOi_real_money() {
                return oi_real_money;
            }

            /**
             * Returns the raw int; turning it into a source name is left to callers.
             */
            public int getOi_source() {
                return oi_source;
            }

            public String getOi_date() {
                return oi_date;
            }

            public int getOi_id() {
                return oi_id;
            }

            public int getOi_ci_id() {
                return oi_ci_id;
            }

            public String getOi_number() {
                return oi_number;
            }

            public int getOi_delete() {
                return oi_delete;
            }
        }
    }
}
