package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.TransactionsBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.TransactionsDetailInteractor;
import com.jaldato.nihao.model.listener.OnTransactionDetailsListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Pages through the current user's account records, 20 a page. TransactionsActivity passes the
 * page number as tranId.
 */
public class TransactionsDetailInteractorImpl implements TransactionsDetailInteractor {

    @Override
    public void getTransactionsDetail(int tranId, final OnTransactionDetailsListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.ACCOUNT_RECORD_LIST_URL);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("page", tranId);
        params.putParam("rows", 20);
        OkHttpClientManager.postParamsAsync(params, this, TransactionsBean.class, new OkHttpClientManager.Callback<TransactionsBean>() {
            @Override
            public void onResponse(TransactionsBean response) {
                handleResponse(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.getTransactionsFail();
                }
            }

            public void handleResponse(TransactionsBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.getTransactionsDetail(bean);
                    } else {
                        listener.getTransactionsFail();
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
