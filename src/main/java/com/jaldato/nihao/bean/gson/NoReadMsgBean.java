/*
 * Holds one response whose result is five int counters, wrapped in the same code, message and
 * result envelope as the other beans in this package. Each member only stores or returns its
 * value, so no total is kept across the counters; a caller that wants one must add the five
 * getters itself.
 */
package com.jaldato.nihao.bean.gson;

public class NoReadMsgBean {

    private ResultEntity result;
    private String message;
    private String code;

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
     * This is an inner (non-static) class, created by outside code as bean.new ResultEntity();
     * each counter reads 0 until set, so an absent value and a true zero look the same.
     */
    public class ResultEntity {

        private int dynamicCommentCount;
        private int dynamicPraiseCount;
        private int followCount;
        private int addFriendCount;
        private int askCommentCount;

        public void setDynamicCommentCount(int dynamicCommentCount) {
            this.dynamicCommentCount = dynamicCommentCount;
        }

        public void setDynamicPraiseCount(int dynamicPraiseCount) {
            this.dynamicPraiseCount = dynamicPraiseCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setAddFriendCount(int addFriendCount) {
            this.addFriendCount = addFriendCount;
        }

        public void setAskCommentCount(int askCommentCount) {
            this.askCommentCount = askCommentCount;
        }

        public int getDynamicCommentCount() {
            return dynamicCommentCount;
        }

        public int getDynamicPraiseCount() {
            return dynamicPraiseCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getAddFriendCount() {
            return addFriendCount;
        }

        public int getAskCommentCount() {
            return askCommentCount;
        }
    }
}
