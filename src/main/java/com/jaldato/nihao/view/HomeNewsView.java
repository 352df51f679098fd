/*
 * Extends BaseView for a news list with its discussion: comments load by page, and adding or
 * deleting a comment hands back an int action code.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;

public interface HomeNewsView extends BaseView {
    void onGetNewsListSuccess(HomeNewsBean homeNewsBean);
    void onGetNewsListError();
    /**
     * Returns the page number and an isLoadMore flag together with the CommentListBean.
     */
    void onGetNewsDiscussListSuccess(int page, CommentListBean commentListBean, boolean isLoadMore);
    void onGetNewsDiscussListError();
    void onAddCommentSuccess(AddCommentBean addCommentBean, int actionCode);
    void onAddCommentError(int actionCode);
    void onDeleteCommentSuccess(int actionCode);
    void onDeleteCommentError();
    void networkError();
}
