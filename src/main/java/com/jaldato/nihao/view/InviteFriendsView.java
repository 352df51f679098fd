/*
 * Extends BaseView; outcome of inviting a mobile contact.
 */
package com.jaldato.nihao.view;

public interface InviteFriendsView extends BaseView {
    void onInviteMobileContactSuccess();
    void onInviteMobileContactFailed();

}
