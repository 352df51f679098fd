/*
 * Fetches one page of comments for the signed-in user in a given city. On a success code it hands
 * the parsed CommentListBean to the listener; on any other code it signals an error. Paging is
 * driven entirely by the caller's page and rows, and nothing here remembers which page was last
 * loaded.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.CommentListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.LatestCommentInteractor;
import com.jaldato.nihao.model.listener.OnLatestCommentListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class LatestCommentInteractorImpl implements LatestCommentInteractor {

    /**
     * Final and set once in the constructor. The callbacks still check it for null, so passing
     * null silences results instead of throwing.
     */
    final  OnLatestCommentListener listener;

    public LatestCommentInteractorImpl(OnLatestCommentListener listener){
        super();
        this.listener = listener;
    }

    @Override
    public void requestLatestComment(int page, int rows, String cityName) {

        RequestParams requestParams = new RequestParams();
        requestParams.setPath("comment/getCustomerCommentList.shtml");
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
        // cmi_recursive_type and cmi_source_type are fixed at 1 and 5 for every call; only page,
        // rows and city vary between requests.
        requestParams.putParam("cmi_recursive_type", 1);
        requestParams.putParam("cmi_source_type", 5);
        requestParams.putParam("page", page);
        requestParams.putParam("rows", rows);
        requestParams.putParam("city_name", cityName);
        MyLog.e("Latest Comment", "Current Page is " + page);

        OkHttpClientManager.postParamsAsync(requestParams, this, CommentListBean.class, new OkHttpClientManager.Callback<CommentListBean>() {
            @Override
            public void onResponse(CommentListBean object) {
                handleResponse(object);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetLatestCommentListError();
                }
            }

            public void handleResponse(CommentListBean commentListBean) {
                // The code is logged before the listener check, so it shows in the log even when
                // no listener will receive the result.
                MyLog.e("LatestComment", "ResultCode is " + commentListBean.getCode());
                if (listener != null) {

                    if (HttpUtils.isSuccessCode(commentListBean.getCode())) {
                        // The whole bean, not just its list, goes to the listener, so the caller
                        // reads both the items and any paging data from it.
                        listener.onGetLatestCommentListSuccess(commentListBean);
                    } else {
                        listener.onGetLatestCommentListError();
                    }
                }
            }
        });
    }
}
