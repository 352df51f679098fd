/*
 * Invites one contact by a number string, and declares destroy.
 */
package com.jaldato.nihao.model;

public interface InviteFriendsInteractor {

    void inviteMobileContact(String contactNo);
    void destroy();
}
