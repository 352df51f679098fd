/*
 * Invites mobile contacts described by one params String, with a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface InviteFriendsPresenter {

    void inviteMobileContact(String params);

    void destroy();
}
