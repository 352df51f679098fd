/*
 * Success and error callbacks for loading the follow list.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.FollowListBean;

public interface OnFollowlistListener {
    void onGetFollowlistSuccess(FollowListBean bean);

    void onGetFollowListError();
}
