/*
 * Callback pair reporting either the unread-message bean on success or a bare failure signal.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.NoReadMsgBean;

public interface OnNoReadMessageListener {

    void onGetNoReadMsgSuccess(NoReadMsgBean noReadMsgBean);

    void onGetNoReadMsgError();
}
