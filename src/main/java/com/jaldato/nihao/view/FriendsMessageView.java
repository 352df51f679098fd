/*
 * Outcome of a user info fetch; neither method carries data.
 */
package com.jaldato.nihao.view;

public interface FriendsMessageView {
    void onGetUserInfoSuccess();

    void onGetUserInfoError();

}
