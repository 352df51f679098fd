/*
 * Success and error callbacks for loading the contact people list.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.ContactPeopleBean;

public interface OnContactPeopleListener {
    void onGetContactPeopleListSuccess(ContactPeopleBean bean);
    void onGContactPeopleListError();
}
