/*
 * Makes sure profile info for a user name is in the local LitePal MessageUserInfo table, asking
 * the server only when forced or when no cached row matches. The reply's items are written back
 * through LitePal with an update-or-insert step. OnFriendsFinishListener is told of success only
 * after that, so a listener can read the table straight away. destroy cancels requests by passing
 * this interactor to cancelRequest.
 */
package com.jaldato.nihao.model.impl;

import android.database.sqlite.SQLiteCantOpenDatabaseException;

import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.gson.FriendsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.FriendsInteractor;
import com.jaldato.nihao.model.listener.OnFriendsFinishListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

import java.util.List;

import org.litepal.crud.DataSupport;

public class FriendsInteractorImpl implements FriendsInteractor {
    @Override // com.jaldato.nihao.model.FriendsInteractor
    public void getUserInfo(String userName, boolean force, OnFriendsFinishListener listener) {
        // force skips the cache lookup entirely and always sends a request.
        if (force) {
            requestUserInfo(userName, listener);
            return;
        }
        List<MessageUserInfo> items = null;
        try {
            items = DataSupport.where("ci_username = ?", userName).find(MessageUserInfo.class);
        } catch (SQLiteCantOpenDatabaseException e) {
            // local cache unavailable, fall back to the server
        }
        // If the database cannot be opened, items stays null and is treated like a cache miss.
        // When matching rows exist, no request is sent and the method returns without calling the
        // listener.
        if (items == null || items.size() == 0) {
            requestUserInfo(userName, listener);
        }
    }

    private void requestUserInfo(String userName, final OnFriendsFinishListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/getCustomerInfosByUserName.shtml");
        params.putParam("ci_id", Integer.valueOf(UserPreferences.getCurrentUserId()));
        // The name is sent as-is under userNames, and the same string goes into the callback for
        // the local write.
        params.putParam("userNames", (Object) userName);

        OkHttpClientManager.postParamsAsync(params, this, FriendsBean.class, new UserInfoCallback(this, listener, userName));
    }

    @Override // com.jaldato.nihao.model.FriendsInteractor
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

    static class UserInfoCallback implements OkHttpClientManager.Callback {
        final FriendsInteractorImpl interactor;
        final OnFriendsFinishListener listener;
        final String userName;

        UserInfoCallback(FriendsInteractorImpl interactor, OnFriendsFinishListener listener, String userName) {
            this.interactor = interactor;
            this.listener = listener;
            this.userName = userName;
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onResponse(Object response) {
            handleUserInfo((FriendsBean) response);
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onFailure() {
            if (this.listener != null) {
                this.listener.onGetUserInfoError();
            }
        }

        public void handleUserInfo(FriendsBean response) {
            if (HttpUtils.isSuccessCode(response.getCode())) {
                List<MessageUserInfo> items = response.getResult().getItems();
                MyLog.e("ZJL--->", "onResponse");
                for (MessageUserInfo item : items) {
                    // updateAll rewrites every row whose ci_username equals the requested name,
                    // not the item's own field. If it changes no rows, the item is inserted with
                    // save.
                    if (item.updateAll("ci_username = ?", this.userName) <= 0) {
                        item.save();
                    }
                }
                if (this.listener != null) {
                    this.listener.onGetUserInfoSuccess();
                    return;
                }
                return;
            }
            // A non-success code reports the error and writes nothing locally.
            if (this.listener != null) {
                this.listener.onGetUserInfoError();
            }
        }
    }
}
