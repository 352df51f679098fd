/*
 * Holds a response of code, message and a ResultEntity pairing a total count with a list of Status
 * rows, using plain getters and setters only.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.Status;

import java.util.List;

public class HomeStatusBean {

    private ResultEntity result;
    private String code;
    private String message;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Static nested class; total is stored as given and not computed from rows, so total and
     * rows.size() may differ.
     */
    public static class ResultEntity {
        private int total;
        private List<Status> rows;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<Status> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public List<Status> getRows() {
            return rows;
        }
    }
}
