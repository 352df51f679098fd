/*
 * Fetches the blacklist, removes a user from it by id, and has a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface BlackListPresenter {

    void getBlackList();

    void removeUserFromBlackList(String otherUserId);

    void destroy();
}
