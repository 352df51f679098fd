/*
 * Holds a reason string and a numeric error_code with no result envelope; error_code is a double
 * and reads 0.0 when unset.
 */
package com.jaldato.nihao.bean.gson;

public class CheckRechargeBean {

    private String reason;
    private double error_code;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setError_code(double error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public double getError_code() {
        return error_code;
    }
}
