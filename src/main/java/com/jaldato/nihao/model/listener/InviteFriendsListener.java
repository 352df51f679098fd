/*
 * Callbacks reporting whether inviting a mobile contact succeeded or failed, with no data passed.
 */
package com.jaldato.nihao.model.listener;

public interface InviteFriendsListener {
    void onInviteMobileContactSuccess();
    void onInviteMobileContactFailed();
}
