/*
 * Fetches user info for one id or for several ids given as one String, plus a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface FriendsPresenter {

    void getUserInfoList(String userIDs);

    void getUserInfo(String userId);

    void destroy();
}
