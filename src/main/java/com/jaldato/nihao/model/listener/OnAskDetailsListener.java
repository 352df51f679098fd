/*
 * Callbacks for one ask's detail screen: loading its details and comments, setting a best answer,
 * sending and deleting comments, and deleting the ask itself.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.AskDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;

public interface OnAskDetailsListener {
    void onGetAskDetailsError();

    void onGetAskDetailsSuccess(AskDetailsBean bean);

    void onSetBeatAnswerError();

    /**
     * 设置最佳答案 成功
     *
     */
    void onSetBeatAnswerSuccess();

    void onGetAskCommentListError();

    void onGetAskCommentListSuccess(CommentListBean bean);

    /**
     * Both send outcomes carry the same id and position pair, so failure and success can address
     * one list entry alike.
     */
    void onSendCommentError(int id, int position);

    void onSendCommentSuccess(AddCommentBean bean, int id, int position);

    void onDeleteCommentError();

    void onDeleteCommentSuccess(Comment comment, int position);

    void onDeleteAskItemError();

    void onDeleteAskItemSuccess();
}
