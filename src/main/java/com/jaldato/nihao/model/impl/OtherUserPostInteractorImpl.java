package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.HomeStatusBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.OtherUserPostInteractor;
import com.jaldato.nihao.model.listener.OnOtherUserPostListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Pages through the posts of the user given by userId, as seen by the current user.
 */
public class OtherUserPostInteractorImpl implements OtherUserPostInteractor {

    @Override
    public void getPostList(int userId, int page, int pageSize, final OnOtherUserPostListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.DYNAMIC_LIST_CUSTOMER_URL);
        params.putParam("cd_ci_id", userId);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("rows", pageSize);
        params.putParam("page", page);
        OkHttpClientManager.postParamsAsync(params, this, HomeStatusBean.class, new OkHttpClientManager.Callback<HomeStatusBean>() {
            @Override
            public void onResponse(HomeStatusBean response) {
                handleResponse(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetPostListError();
                }
            }

            public void handleResponse(HomeStatusBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetPostListSuccess(bean);
                    } else {
                        listener.onGetPostListError();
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
