/*
 * Generic reply envelope with a string code and a message.
 */
package com.jaldato.nihao.bean.gson;

/**
 * Plain reply envelope {code, message}.
 */
public class BaseBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
