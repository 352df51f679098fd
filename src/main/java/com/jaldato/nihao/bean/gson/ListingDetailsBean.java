package com.jaldato.nihao.bean.gson;

/**
 * Reply to joining an event: code 0 joined, 101 and 102 refused. code is an int here.
 */
public class ListingDetailsBean {

    private int code;

    public int getCode() {
        return code;
    }
}
