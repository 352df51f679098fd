/*
 * Requests the latest comments from a lastId, by page size, keyword and update time.
 */
package com.jaldato.nihao.presenter;

public interface LatestCommentPresenter {

    void requestLatestComments(int lastId, int pageSize, String keyWord, long updateTime);
}
