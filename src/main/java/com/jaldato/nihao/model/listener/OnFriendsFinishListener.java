/*
 * Data-free success and error callbacks for fetching user info.
 */
package com.jaldato.nihao.model.listener;

public interface OnFriendsFinishListener {

    void onGetUserInfoSuccess();

    void onGetUserInfoError();
}
