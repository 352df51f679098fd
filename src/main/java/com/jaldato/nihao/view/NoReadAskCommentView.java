/*
 * Extends BaseView; unread ask comments result, its error, and a network error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.NoReadAskCommentBean;

public interface NoReadAskCommentView extends BaseView {
    void onGetNoReadAskCommentSuccess(NoReadAskCommentBean noReadAskCommentBean);
    void onGetNoReadAskCommentError();
    void onNetworkError();
}
