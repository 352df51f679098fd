/*
 * Callbacks for a home post's discussion: post details, its comment list, adding and deleting
 * comments, and deleting the post itself.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomePostBean;

public interface OnHomeDiscussListener {
    void onGetPostDetailSuccess(HomePostBean bean);
    void onGetPostDetailError(int id);
    void onGetDiscussListSuccess(int id, CommentListBean bean);
    void onGetDiscussListError();
    void onAddCommentSuccess(AddCommentBean bean, int id);
    void onAddCommentError(int id);
    void onDeleteCommentSuccess(int id);
    void onDeleteCommentError();
    /**
     * Deleting a post reports both the status id and its list position.
     */
    void onDelDynamicSuccess(int statusId, int position);
    void onDelDynamicError();
}
