/*
 * Fetches the questions asked by the logged-in user and reports either the parsed AskListBean or
 * an error to an OnMyQuestionsListener. The request is posted asynchronously with this instance as
 * its tag.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.MyQuestionsInteractor;
import com.jaldato.nihao.model.listener.OnMyQuestionsListener;
import com.jaldato.nihao.utils.UserPreferences;

public class MyQuestionsInteractorImpl implements MyQuestionsInteractor {

    @Override
    public void getMyQuestionsListByUserID(final OnMyQuestionsListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("askInfo/getAskInfoListByCustomer.shtml");
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        // The same current user id is sent as both ci_id and aki_ci_id, so the list requested
        // belongs to the user making the request.
        params.putParam("aki_ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(params, this, AskListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                deliverQuestions((AskListBean) result);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onMyQuestionsError();
            }

            public void deliverQuestions(AskListBean bean) {
                if (listener != null) {
                    // The response code alone picks success or error. With a null listener, both
                    // the result and a failure are dropped without any callback.
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onMyQuestionsSuccess(bean);
                    } else {
                        listener.onMyQuestionsError();
                    }


                }
            }

        });
    }

}
