/*
 * Reply carrying a string code and one Comment under result.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.Comment;

public class AddCommentBean {

    private Comment result;
    private String code;

    public Comment getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
