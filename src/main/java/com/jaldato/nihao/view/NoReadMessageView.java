/*
 * Unread message result as NoReadMsgBean, or an error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.NoReadMsgBean;

public interface NoReadMessageView {
    void getNoReadMsgSuccess(NoReadMsgBean noReadMsgBean);
    void getNoReadMsgError();
}
