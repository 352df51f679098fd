package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.NoReadCommentBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NoReadCommentInteractor;
import com.jaldato.nihao.model.listener.OnNoReadCommentListListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Pages through the unread comments on the current user's posts.
 */
public class NoReadCommentInteractorImpl implements NoReadCommentInteractor {

    @Override
    public void getNoReadCommentList(int page, int pageSize, final OnNoReadCommentListListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.NO_READ_DYNAMIC_COMMENT_URL);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("page", page);
        params.putParam("rows", pageSize);
        OkHttpClientManager.postParamsAsync(params, this, NoReadCommentBean.class, new OkHttpClientManager.Callback<NoReadCommentBean>() {
            @Override
            public void onResponse(NoReadCommentBean response) {
                handleResponse(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetNoReadCommentListError();
                }
            }

            public void handleResponse(NoReadCommentBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetNoReadCommentListSuccess(bean);
                    } else {
                        listener.onGetNoReadCommentListError();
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
