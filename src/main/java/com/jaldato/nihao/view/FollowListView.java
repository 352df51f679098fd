/*
 * Extends BaseView; follow list result, with fetch error and network error kept apart.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.FollowListBean;

public interface FollowListView extends BaseView {
    void onGetFollowListSuccess(FollowListBean followListBean);
    void onGetFollowListError();
    void networkError();
}
