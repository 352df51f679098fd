/*
 * Read-only reply that carries the user record in result, along with the server's status code and
 * message text.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.User;

public class MeBean {

    private User result;
    private String code;
    private String message;

    public User getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
