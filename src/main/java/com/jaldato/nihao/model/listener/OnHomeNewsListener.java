/*
 * Callbacks for home news: loading the news list, loading one item's discussion list, and adding
 * or deleting comments.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.bean.gson.HomeNewsBean;

public interface OnHomeNewsListener {
    void onGetNewsListSuccess(HomeNewsBean bean);

    void onGetNewsListError();

    void onGetNewsDiscussListSuccess(int id, CommentListBean mBean);
    void onGetNewsDiscussListError();

    /**
     * Add comment success and failure both carry an id.
     */
    void onAddCommentSuccess(AddCommentBean bean, int id);

    void onAddCommentError(int id);

    void onDeleteCommentSuccess(int id);

    void onDeleteCommentError();

}
