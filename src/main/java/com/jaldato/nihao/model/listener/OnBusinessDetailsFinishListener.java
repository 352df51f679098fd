/*
 * Callbacks for a business details screen covering two requests, each with its own outcomes: the
 * details and the comment list.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;

public interface OnBusinessDetailsFinishListener {
    void onDetailsSuccess(BusinessDetailsBean bean);

    void onDetailsError();

    void onGetCommentListSuccess(CommentListBean bean);

    void onGetCommentListError();

}
