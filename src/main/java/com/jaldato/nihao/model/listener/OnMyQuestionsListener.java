/*
 * Success and error callbacks for loading the user's questions, delivered as AskListBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AskListBean;

public interface OnMyQuestionsListener {
    void onMyQuestionsSuccess(AskListBean bean);
    void onMyQuestionsError();
}
