/*
 * Fetches user info using an access token, a date flag and a listener, and declares destroy.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnFriendsFinishListener;

public interface FriendsInteractor {
    void getUserInfo(String access_token, boolean currentDate, OnFriendsFinishListener onFriendsFinishListener);
    void destroy();
}
