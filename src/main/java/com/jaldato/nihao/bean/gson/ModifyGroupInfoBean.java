/*
 * Reply to a group info change that carries only the status code.
 */
package com.jaldato.nihao.bean.gson;

public class ModifyGroupInfoBean {

    private String code;

    public String getCode() {
        return code;
    }
}
