/*
 * Read-only wallet transaction reply. result holds an int total and a list of rows. Each row has a
 * name, a double amount, two int type codes and a date.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * Wallet transactions.
 */
public class TransactionsBean {

    private ResultEntity result;
    private String code;

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public static class ResultEntity {

        private int total;
        private List<TransactionEntity> rows;

        public int getTotal() {
            return total;
        }

        public List<TransactionEntity> getRows() {
            return rows;
        }
    }

    public static class TransactionEntity {

        private String business_name;
        /**
         * The amount is a double, so adding up many rows can pick up binary rounding error.
         */
        private double business_money;
        private int business_type;
        private int oi_type;
        /**
         * The date is kept as the raw string from the reply and is not parsed here.
         */
        private String oi_date;

        public String getBusiness_name() {
            return business_name;
        }

        public double getBusiness_money() {
            return business_money;
        }

        public int getBusiness_type() {
            return business_type;
        }

        public int getOi_type() {
            return oi_type;
        }

        public String getOi_date() {
            return oi_date;
        }
    }
}
