/*
 * Follows several users at once by joining their ids into one comma-separated string and posting
 * it with the current user's id in a single request. The listener passed in learns only whether it
 * succeeded or failed. destroy cancels through this instance, which is the request's tag.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.FollowBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NextThreeInteractor;
import com.jaldato.nihao.model.listener.OnNextThreeListener;
import com.jaldato.nihao.utils.UserPreferences;

import java.util.List;

public class NextThreeInteractorImpl implements NextThreeInteractor {
    @Override
    public void followFriends(List<Integer> userIdList, final OnNextThreeListener listener) {
        RequestParams p = new RequestParams();
        p.setPath("customerRelation/addBatchRelation.shtml");
        p.putParam("cr_relation_ci_id", UserPreferences.getCurrentUserId());
        // Each id gets a trailing comma and the last comma is cut off, so [4, 7, 9] becomes
        // "4,7,9". The list must hold at least one id, because an empty list leaves an empty
        // string and substring(0, -1) then throws.
        String ids = "";
        for (int i = 0, length = userIdList.size(); i < length; i++) {
            ids += String.valueOf(userIdList.get(i)) + ",";
        }
        ids = ids.substring(0, ids.length() - 1);
        p.putParam("cr_by_ci_id_s", ids);
        OkHttpClientManager.postParamsAsync(p, this, FollowBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBean((FollowBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onFollowError();
                }
            }

            public void handleBean(FollowBean bean) {
                // A null listener drops the reply, and any non-success code is reported as
                // onFollowError, the same as a transport failure.
                if (listener == null) return;
                if (HttpUtils.isSuccessCode(bean.getCode())) {
                    listener.onFollowSuccess();
                } else {
                    listener.onFollowError();
                }
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
