/*
 * Reply holding only a string code.
 */
package com.jaldato.nihao.bean.gson;

public class HomePostBean {

    private String code;

    public String getCode() {
        return code;
    }
}
