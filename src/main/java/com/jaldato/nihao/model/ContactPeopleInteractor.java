/*
 * Requests a paged contact list through a listener, and declares a destroy call.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnContactPeopleListener;

public interface ContactPeopleInteractor {
    void getContactPeopleList(int page, OnContactPeopleListener onContactPeopleListener);
    void destroy();
}
