/*
 * News feed operations: paged news since an update time, paged news comments, adding and deleting
 * comments, and a destroy hook.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.Comment;

public interface HomeNewsPresenter {

    void getNewsList(int page, long updateTime);

    void getNewsDiscuss(int replyNewId, int page);

    void addComment(String content, int replyNewId, int recordId, boolean isHideName, int parentId, int replyRecordId, int recordType);//新闻评论

    void delComment(int _type, Comment comment, int position);

    void destroy();
}
