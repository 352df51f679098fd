/*
 * Operations on one ask item: loading its details and comment lists, marking a best answer,
 * sending or deleting comments, deleting the item, and a destroy hook.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.Comment;

public interface AskDetailsPresenter {

    void getAskDetails();

    void setBeatAnswer(int commentId);

    void getAskCommentList(int commentId);

    void sendComment(String commentContent, boolean anonymity, int askCommentId, int parentId, int replyUserId, int bestAnswer);

    void deleteComment(Comment comment, int position);

    void deleteAskItem(int askItemId);

    void destroy();

}
