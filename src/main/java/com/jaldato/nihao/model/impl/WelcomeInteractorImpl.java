package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.WelcomeBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.WelcomeInteractor;
import com.jaldato.nihao.model.listener.WelcomeListener;

/**
 * Fetches which splash ad to show on the next launch: a code-info entry whose cinfo_value holds
 * the ad index. The listener comes from the constructor.
 */
public class WelcomeInteractorImpl implements WelcomeInteractor {
    private WelcomeListener listener;

    public WelcomeInteractorImpl(WelcomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void getWelcomeAdIndex() {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.CODE_INFO_BY_TYPE_URL);
        params.putParam("cinfo_ctype_id", String.valueOf(HttpConstant.CODE_FLAG_D));
        params.putParam("cinfo_code", String.valueOf(HttpConstant.CODE_FLAG_A));
        OkHttpClientManager.postParamsAsync(params, this, WelcomeBean.class, new OkHttpClientManager.Callback<WelcomeBean>() {
            @Override
            public void onResponse(WelcomeBean response) {
                handleResponse(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetAdIndexFailed();
                }
            }

            public void handleResponse(WelcomeBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode()) && bean.getResult() != null) {
                        listener.onGetAdIndexSuccess(bean);
                    } else {
                        listener.onGetAdIndexFailed();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
        OkHttpClientManager.cancelRequest(this);
    }
}
