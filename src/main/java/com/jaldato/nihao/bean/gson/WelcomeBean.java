package com.jaldato.nihao.bean.gson;

/**
 * Splash ad selection: cinfo_value is the ad index as a string.
 */
public class WelcomeBean {

    private ResultEntity result;
    private String code;

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public static class ResultEntity {

        private String cinfo_value;

        public String getCinfo_value() {
            return cinfo_value;
        }
    }
}
