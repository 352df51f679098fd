/*
 * Extends BaseView; latest comment list result, with request failure and network error separate.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.CommentListBean;

public interface LatestCommentView extends BaseView {
    void onRequestLatestCommentListSuccess(CommentListBean commentListBean);
    void onRequestLatestCommentListFailed();
    void networkError();
}
