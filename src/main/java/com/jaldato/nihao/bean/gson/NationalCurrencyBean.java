/*
 * Holds three strings for one country entry, the fields named country_name_zh,
 * country_currency_code and country_currency_symbol, with setters and getters only. Unlike
 * neighbouring beans it has no code, message or result wrapper, so it maps a single flat record.
 */
package com.jaldato.nihao.bean.gson;

public class NationalCurrencyBean {


    private String country_name_zh;
    private String country_currency_code;
    private String country_currency_symbol;

    public void setCountry_name_zh(String country_name_zh) {
        this.country_name_zh = country_name_zh;
    }

    public void setCountry_currency_code(String country_currency_code) {
        this.country_currency_code = country_currency_code;
    }

    public void setCountry_currency_symbol(String country_currency_symbol) {
        this.country_currency_symbol = country_currency_symbol;
    }

    public String getCountry_name_zh() {
        return country_name_zh;
    }

    public String getCountry_currency_code() {
        return country_currency_code;
    }

    public String getCountry_currency_symbol() {
        return country_currency_symbol;
    }
}
