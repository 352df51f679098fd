package com.jaldato.nihao.bean.gson;

/**
 * A country and its dialling code, read from an asset list.
 */
public class CountriesCodeBean {

    private int code;
    private String country;

    public int getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }
}
