/*
 * Holds a contact list response: code and message strings beside a ResultEntity holding
 * MessageUserInfo items and a totalrecords count, each passed through unchanged.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.MessageUserInfo;

import java.util.List;

public class ContactPeopleBean {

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
     * Non-static inner class, so each instance is tied to an enclosing ContactPeopleBean, and
     * outside code must write bean.new ResultEntity(). totalrecords is independent of items.size()
     * and reads 0 when unset.
     */
    public class ResultEntity {
        private List<MessageUserInfo> items;
        private int totalrecords;

        public void setItems(List<MessageUserInfo> items) {
            this.items = items;
        }

        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        public List<MessageUserInfo> getItems() {
            return items;
        }

        public int getTotalrecords() {
            return totalrecords;
        }
    }
}
