/*
 * Read-only translation reply. trans_result is a list of entries, and each entry holds one
 * translated string in dst.
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * Translation reply (third-party API).
 */
public class TranslateBean {

    private List<TransResultEntity> trans_result;

    public List<TransResultEntity> getTrans_result() {
        return trans_result;
    }

    public static class TransResultEntity {

        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
