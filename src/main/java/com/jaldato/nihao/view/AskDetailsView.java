/*
 * Extends BaseView with the results for one question page: its details, its comment list, deleting
 * the question or a comment, sending a comment, marking a best answer, and a network signal.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.AskDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;

public interface AskDetailsView extends BaseView {
    void onGetAskDetailsSuccess(AskDetailsBean askDetailsBean);
    void onGetAskCommentListSuccess(CommentListBean commentListBean);
    void onDeleteAskItemSuccess();
    void onDeleteAskItemError();
    /**
     * Passes both the removed Comment and its list position.
     */
    void onDeleteCommentSuccess(Comment comment, int position);
    void onDeleteCommentError();
    /**
     * Success carries emType and a position, while the error below carries commentType and emType
     * but no position.
     */
    void onSendCommentSuccess(AddCommentBean addCommentBean, int emType, int position);
    void onSendCommentError(int commentType, int emType);
    void onSetBeatAnswerSuccess();
    void onSetBeatAnswerError();
    void onNetwork();
}
