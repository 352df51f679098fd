/*
 * Reply carrying a string code and one LabelBean under result.
 */
package com.jaldato.nihao.bean.gson;

public class AddLabelBean {

    private LabelBean result;
    private String code;

    public LabelBean getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
