/*
 * Holds an int status and a nested data object whose only field is the bank name. data is a
 * separate reference, so it may be null alongside status.
 */
package com.jaldato.nihao.bean.gson;

/**
 * Bank card lookup reply (third-party API): status 1 = found.
 */
public class BankCardInfoBean {

    private int status;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String bankname;

        public String getBankname() {
            return bankname;
        }
    }
}
