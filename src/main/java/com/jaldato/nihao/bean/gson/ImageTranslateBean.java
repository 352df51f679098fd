package com.jaldato.nihao.bean.gson;

import java.util.List;

/**
 * Text recognition reply (third-party API): one retData entry per recognised word.
 */
public class ImageTranslateBean {

    private List<RetData> retData;

    public List<RetData> getListRetData() {
        return retData;
    }

    public static class RetData {

        private String word;

        public String getWord() {
            return word;
        }
    }
}
