/*
 * Reply carrying a string code and a result object with one url string.
 */
package com.jaldato.nihao.bean.gson;

public class FieldsBean {

    private ResultEntity result;
    private String code;

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public static class ResultEntity {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
