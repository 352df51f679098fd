/*
 * Reply whose only field read is the string code.
 */
package com.jaldato.nihao.bean.gson;

public class AddEstablishmentBean {

    private String code;

    public String getCode() {
        return code;
    }
}
