/*
 * Holds a response of code, message and a ResultEntity pairing a list of MessageUserInfo items
 * with a separate totalrecords count.
 */
package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.MessageUserInfo;

import java.util.List;

public class FriendsBean {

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
     * Inner class, so outside code creates it as friends.new ResultEntity(); totalrecords is
     * stored as given and not derived from items, so it and items.size() may differ.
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
