/*
 * Declares three void calls taking only strings: pay type by order name and phone, selBol, and
 * getcompany by code, city and token.
 */
package com.jaldato.nihao.presenter;

public interface ServlerPresenter {

    void getPayType(String ordername, String phone);

    void selBol(String newTP, String states, String no, String method, String date, String states2, String ord);

    void getcompany(String scode, String city, String token);

}
