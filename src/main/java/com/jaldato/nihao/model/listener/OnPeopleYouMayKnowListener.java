/*
 * Callbacks returning a suggested-people list as a FollowListBean, or an error with no detail.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.FollowListBean;

public interface OnPeopleYouMayKnowListener {

    void getPeopleListSuccess(FollowListBean followListBean);

    void getPeopleListError();
}
