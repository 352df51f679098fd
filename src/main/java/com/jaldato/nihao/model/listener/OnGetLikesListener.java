/*
 * Success and error callbacks for loading unread likes, delivered as NoReadLikesBean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.NoReadLikesBean;

public interface OnGetLikesListener {
    void onGetLikeListSuccess(NoReadLikesBean bean);

    void onGetLikeListError();
}
