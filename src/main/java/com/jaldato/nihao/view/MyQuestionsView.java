/*
 * Extends BaseView; my questions list as AskListBean, plus error, network error and show-content.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.AskListBean;

public interface MyQuestionsView extends BaseView {
    void getMyQuestionsListSuccess(AskListBean askListBean);
    void getMyQuestionsListError();
    void onNetWorkError();
    void onShowContent();
}
