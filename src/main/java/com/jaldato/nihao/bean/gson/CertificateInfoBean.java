/*
 * Reply listing ID document types. result wraps an items list, and each item carries a single int
 * cinfo_code, so callers reach it through getResult().getItems().get(i).getCinfo_code().
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * ID document types: item 0 ID card, item 1 passport.
 */
public class CertificateInfoBean {

    private ResultBean result;
    private String code;

    public ResultBean getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public static class ResultBean {

        private List<RowsEntity> items;

        public List<RowsEntity> getItems() {
            return items;
        }

        public static class RowsEntity {

            /**
             * Stays 0 when an item omits it.
             */
            private int cinfo_code;

            public int getCinfo_code() {
                return cinfo_code;
            }
        }
    }
}
