/*
 * Extends BaseView with the business details load, a network error, and the success and error of
 * its comment list fetch.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.BusinessDetailsBean;
import com.jaldato.nihao.bean.gson.CommentListBean;

public interface BusinessDetailsView extends BaseView {
    void requestDetailsSuccess(BusinessDetailsBean businessDetailsBean);
    void networkError();
    void onGetCommentListSuccess(CommentListBean commentListBean);
    void onGetCommentListError();
}
