/*
 * Extends BaseView; unread comments result, its error, and a network error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.NoReadCommentBean;

public interface NoReadCommentView extends BaseView {
    void onGetNoReadCommentSuccess(NoReadCommentBean noReadCommentBean);
    void onGetNoReadCommentError();
    void onNetworkError();
}
