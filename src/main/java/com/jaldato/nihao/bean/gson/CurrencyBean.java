/*
 * Holds an int error number and a nested result with the source and target currency codes and two
 * double amounts. The amounts are doubles, so they carry binary floating-point rounding when
 * shown.
 */
package com.jaldato.nihao.bean.gson;

/**
 * Currency conversion reply (third-party API): errNum 0 = success.
 */
public class CurrencyBean {

    private int errNum;
    private RetDataEntity retData;

    public int getErrNum() {
        return errNum;
    }

    public RetDataEntity getRetData() {
        return retData;
    }

    public static class RetDataEntity {

        private String fromCurrency;
        private String toCurrency;
        /**
         * Plain double without units or scale applied here.
         */
        private double currency;
        private double convertedamount;

        public String getFromCurrency() {
            return fromCurrency;
        }

        public String getToCurrency() {
            return toCurrency;
        }

        public double getCurrency() {
            return currency;
        }

        public double getConvertedamount() {
            return convertedamount;
        }
    }
}
