package com.jaldato.nihao.bean.gson;

import com.jaldato.nihao.bean.Pictures;
import java.util.List;

/**
 * Upload reply; also the generic acknowledgement of many writes. message holds the uploaded image URL.
 */
public class PictureUploadBean {

    private ResultEntity result;
    private String code;
    private String message;

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ResultEntity {

        private List<Pictures> items;

        public List<Pictures> getItems() {
            return items;
        }
    }
}
