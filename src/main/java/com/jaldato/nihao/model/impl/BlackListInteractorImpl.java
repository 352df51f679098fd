/*
 * Requests customer records for a batch of user names in one asynchronous POST and reports the
 * result to an OnBlackListListener. getBlackList joins the names into a comma-separated string.
 * The callback sends a success code to getBlackListSuccess, and any other code or a transport
 * failure to getBlackListError. destroy cancels pending requests made by this instance.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BlackListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.BlackListInteractor;
import com.jaldato.nihao.model.listener.OnBlackListListener;

import java.util.List;

/**
 * 黑名单业务
 */
public class BlackListInteractorImpl implements BlackListInteractor {
    @Override
    public void getBlackList(List<String> userNames, final OnBlackListListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/getCustomerInfosByUserName.shtml");
        StringBuilder stringBuilder = new StringBuilder();
        // Each name gets a trailing comma, so [a, b] becomes "a,b," before the last character is
        // trimmed. The list must hold at least one name, because on an empty list deleteCharAt(-1)
        // throws.
        for (String userName : userNames) {
            stringBuilder.append(userName + ",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        params.putParam("userNames", (Object) stringBuilder.toString());
        OkHttpClientManager.postParamsAsync(params, this, BlackListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBlackList((BlackListBean) response);
            }

            @Override
            public void onFailure() {
                if (listener!=null){
                    listener.getBlackListError();
                }
            }

            public void handleBlackList(BlackListBean response) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        listener.getBlackListSuccess(response);
                    } else {
                        listener.getBlackListError();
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
