/*
 * Extends BaseView; unread likes list result, its error, and a network error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.NoReadLikesBean;

public interface LikesView extends BaseView {
    void onGetLikeListSuccess(NoReadLikesBean noReadLikesBean);
    void onGetLikeListError();
    void onNetworkError();
}
