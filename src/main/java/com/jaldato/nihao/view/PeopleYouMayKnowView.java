/*
 * Extends BaseView; the people list reuses FollowListBean, with an empty list reported separately.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.FollowListBean;

public interface PeopleYouMayKnowView extends BaseView {
    void getPeopleListSuccess(FollowListBean followListBean);
    void getPeopleListError();
    void emptyPeopleList();
}
