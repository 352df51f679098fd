/*
 * Extends BaseView for a discussion screen: a paged comment list, the post detail, adding and
 * deleting comments, deleting the post itself, and a network error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomePostBean;

public interface HomeDiscussView extends BaseView {
    void onGetDiscussListSuccess(int page, CommentListBean commentList);
    void onGetDiscussListError();
    void onGetPostDetailSuccess(HomePostBean homePostBean);
    /**
     * The error passes an int named killActivityCode rather than nothing.
     */
    void onGetPostDetailError(int killActivityCode);
    void onAddCommentSuccess(AddCommentBean addCommentBean, int code);
    void onAddCommentError(int code);
    void onDeleteCommentSuccess(int position);
    void onDeleteCommentError();
    /**
     * Passes the deleted post's id and its list position.
     */
    void onDelDynamicSuccess(int postId, int position);
    void onDelDynamicError();
    void networkError();
}
