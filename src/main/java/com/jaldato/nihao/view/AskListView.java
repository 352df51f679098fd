/*
 * Extends BaseView with separate success and error pairs for the normal and hot question lists,
 * plus network error and show-content signals.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AskListBean;

public interface AskListView extends BaseView {
    void onGetAskListSuccess(AskListBean askListBean);
    void onGetAskListError();
    void onGetHotAskListSuccess(AskListBean askListBean);
    void onGetHotAskListError();
    void onNetworkError();
    void onShowContent();
}
