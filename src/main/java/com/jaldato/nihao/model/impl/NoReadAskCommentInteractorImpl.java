/*
 * Posts the current user id with a page number and page size as a form, tagged with this
 * interactor, and parses the reply into NoReadAskCommentBean. A success code hands the bean to the
 * listener. Any other code, and any network or parse failure, reach the same error call. destroy
 * cancels by the same tag, so no listener call arrives after it.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.NoReadAskCommentBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NoReadAskCommentInteractor;
import com.jaldato.nihao.model.listener.OnGetNoReadAskCommentListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Pages through the unread answers to the current user's questions.
 */
public class NoReadAskCommentInteractorImpl implements NoReadAskCommentInteractor {

    @Override
    public void getNoReadAskCommentList(int page, int pageSize, final OnGetNoReadAskCommentListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.NO_READ_ASK_COMMENT_URL);
        // If the user id is null, putParam leaves the key out of the form.
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("page", page);
        // page and rows are sent as decimal strings. For example, page 2 with pageSize 20 sends
        // page=2 and rows=20.
        params.putParam("rows", pageSize);
        OkHttpClientManager.postParamsAsync(params, this, NoReadAskCommentBean.class, new OkHttpClientManager.Callback<NoReadAskCommentBean>() {
            @Override
            public void onResponse(NoReadAskCommentBean response) {
                handleResponse(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetNoReadAskCommentError();
                }
            }

            public void handleResponse(NoReadAskCommentBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetNoReadAskCommentSuccess(bean);
                    } else {
                        // A reply with a non-success code ends here too, so the listener receives
                        // the same call as for a network failure.
                        listener.onGetNoReadAskCommentError();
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
