/*
 * Extends BaseView; a failed contact fetch and a network error are reported by different methods.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.ContactPeopleBean;

public interface ContactPeopleView extends BaseView {
    void onGetContactPeopleListSuccess(ContactPeopleBean contactPeopleBean);
    void onGetContactPeopleListError();
    void networkError();
}
