/*
 * Holds a comment list response: code and message strings beside a static ResultEntity with an int
 * total and a List of Comment rows.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.Comment;

import java.util.List;

public class CommentListBean {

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

    public static class ResultEntity {
        /**
         * total is stored apart from rows, and nothing keeps the two equal. total can differ from
         * rows.size(), and rows stays null when never set while total reads 0.
         */
        private int total;

        private List<Comment> rows;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<Comment> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public List<Comment> getRows() {
            return rows;
        }
    }
}
