/*
 * Reply carrying a string code and a group's header image string under result.
 */
package com.jaldato.nihao.bean.gson;

public class GroupInfoBean {

    private ResultEntity result;
    private String code;

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public static class ResultEntity {

        private String cg_headimg;

        public String getCg_headimg() {
            return cg_headimg;
        }
    }
}
