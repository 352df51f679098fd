/*
 * Success and error callbacks for loading the latest comments list.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.CommentListBean;

public interface OnLatestCommentListener {
    void onGetLatestCommentListSuccess(CommentListBean bean);

    void onGetLatestCommentListError();
}
