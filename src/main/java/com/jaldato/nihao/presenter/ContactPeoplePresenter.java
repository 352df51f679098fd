/*
 * Fetches contacts for an id since an update time, with a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface ContactPeoplePresenter {

    void getContactPeople(int id, long updateTime);

    void destroy();

}
