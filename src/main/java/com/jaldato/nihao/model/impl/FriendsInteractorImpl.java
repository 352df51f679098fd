package com.jaldato.nihao.model.impl;

import android.database.sqlite.SQLiteCantOpenDatabaseException;

import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.bean.gson.FriendsBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.FriendsInteractor;
import com.jaldato.nihao.model.listener.OnFriendsFinishListener;
import com.jaldato.nihao.utils.UserPreferences;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Resolves user info by user name, using the LitePal cache before asking the server.
 */
public class FriendsInteractorImpl implements FriendsInteractor {
    @Override // com.jaldato.nihao.model.FriendsInteractor
    public void getUserInfo(String userName, boolean force, OnFriendsFinishListener listener) {
        // force skips the cache and always issues a request.
        if (force) {
            requestUserInfo(userName, listener);
            return;
        }
        List<MessageUserInfo> items = null;
        // If the database cannot be opened, items stays null and is treated as a cache miss.
        try {
            items = DataSupport.where("ci_username = ?", userName).find(MessageUserInfo.class);
        } catch (SQLiteCantOpenDatabaseException e) {
            // local cache unavailable, fall back to the server
        }
        // On a cache hit nothing is requested and the listener gets no callback. Callers then read
        // the cached row themselves.
        if (items == null || items.size() == 0) {
            requestUserInfo(userName, listener);
        }
    }

    private void requestUserInfo(String userName, final OnFriendsFinishListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customer/getCustomerInfosByUserName.shtml");
        params.putParam("ci_id", Integer.valueOf(UserPreferences.getCurrentUserId()));
        // userNames carries a single name here.
        params.putParam("userNames", (Object) userName);

        OkHttpClientManager.postParamsAsync(params, this, FriendsBean.class, new FriendsInteractorImpl$1(this, listener, userName));
    }

    @Override // com.jaldato.nihao.model.FriendsInteractor
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
