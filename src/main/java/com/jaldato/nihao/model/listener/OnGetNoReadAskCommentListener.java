/*
 * Success and error callbacks for loading unread comments on asks, as NoReadAskCommentBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.NoReadAskCommentBean;

public interface OnGetNoReadAskCommentListener {
    void onGetNoReadAskCommentSuccess(NoReadAskCommentBean bean);
    void onGetNoReadAskCommentError();
}
