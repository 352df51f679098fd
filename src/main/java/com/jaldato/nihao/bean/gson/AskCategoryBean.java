/*
 * Reply for ask categories: a string code plus a result object wrapping a list of category rows.
 * Each row has an int id, a name, an image string and an int count. Callers reach the rows through
 * getResult().getRows().
 */
package com.jaldato.nihao.bean.gson;

import java.util.List;

public class AskCategoryBean {

    private ResultEntity result;
    private String code;

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    /**
     * A wrapper object between the reply and its rows, so the list sits one level down.
     */
    public static class ResultEntity {

        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity {

            private int akc_id;
            private String akc_name;
            private String akc_img;
            /**
             * Read as an int, so it is 0 for a row that leaves it out.
             */
            private int akc_aki_count;

            public int getAkc_id() {
                return akc_id;
            }

            public String getAkc_name() {
                return akc_name;
            }

            public String getAkc_img() {
                return akc_img;
            }

            public int getAkc_aki_count() {
                return akc_aki_count;
            }
        }
    }
}
