package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.NoReadMsgBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NoReadMessageInteractor;
import com.jaldato.nihao.model.listener.OnNoReadMessageListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Fetches the unread counts (comments, likes, follows, friends, answers) of the current user.
 */
public class NoReadMessageInteractorImpl implements NoReadMessageInteractor {

    @Override
    public void getNoReadMsg(final OnNoReadMessageListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.NO_READ_MESSAGE_COUNT_URL);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(params, this, NoReadMsgBean.class, new OkHttpClientManager.Callback<NoReadMsgBean>() {
            @Override
            public void onResponse(NoReadMsgBean response) {
                handleResponse(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetNoReadMsgError();
                }
            }

            public void handleResponse(NoReadMsgBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetNoReadMsgSuccess(bean);
                    } else {
                        listener.onGetNoReadMsgError();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
