package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.model.listener.OnAskDetailsListener;

/**
 * 问答详情页数据请求
 */
public interface AskDetailsInteractor {
    /**
     * No question id is passed. Which question loads is not set by this call's arguments.
     */
    void getAskDetails(OnAskDetailsListener onAskDetailsListener);
    /**
     * Reports on the same listener type as getAskDetails.
     */
    void setBeatAnswer(int askId,OnAskDetailsListener onAskDetailsListener);
    /**
     * 删除评论
     * @param comment
     * @param position
     * @param onAskDetailsListener
     */
    void deleteComment(Comment comment, int position, OnAskDetailsListener onAskDetailsListener);
    /**
     * 删除提问
     * @param myQuestionId
     * @param onAskDetailsListener
     */
    void deleteAskItem(int myQuestionId, OnAskDetailsListener onAskDetailsListener);
    /**
     * 提交评论
     * @param content
     * @param isAnonymity
     * @param type
     * @param isAnswer
     * @param rootId
     * @param repling
     * @param onAskDetailsListener
     */
    void sendComment(String content, boolean isAnonymity, int type, int isAnswer, int rootId, int repling, OnAskDetailsListener onAskDetailsListener);

    /**
     * Unlike getAskDetails, this call needs the question id passed in explicitly.
     */
    void getAskCommentList(int askId, OnAskDetailsListener onAskDetailsListener);

    /**
     * Called when the owner is finished with this instance. The interface declares no way to
     * restart it afterwards.
     */
    void destroy();
}
