/*
 * Discussion feed operations: a paged list, post detail, adding comments, deleting a post or
 * comment together with its list position, and a destroy hook.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.Comment;

public interface HomeDiscussPresenter {

    void getDiscussList(int page, int pageSize);

    void getPostDetail(int postId, int page);

    void addComment(String content, boolean isHideName, int replyNewId, int type, int recordId, int parentId, int replyRecordId, int recordType);

    void delDynamic(int dynamicId, int position);

    void delComment(int _type, Comment comment, int position);

    void destroy();
}
