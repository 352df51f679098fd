/*
 * Success and error callbacks for loading unread comments as NoReadCommentBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.NoReadCommentBean;

public interface OnNoReadCommentListListener {

    void onGetNoReadCommentListSuccess(NoReadCommentBean bean);
    void onGetNoReadCommentListError();

}
