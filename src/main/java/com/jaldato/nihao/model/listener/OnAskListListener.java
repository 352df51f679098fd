/*
 * Paired error and success callbacks for two lists, the normal and the hot ask list, both
 * delivered as AskListBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AskListBean;

public interface OnAskListListener {
    void onGetAskListError();
    void onGetAskListSuccess(AskListBean bean);
    void onGetHotAskListError();
    void onGetHotAskListSuccess(AskListBean bean);
}
