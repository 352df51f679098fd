/*
 * Callbacks delivering another user's post list as a HomeStatusBean, or a failure with no detail.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.HomeStatusBean;

public interface OnOtherUserPostListener {

    void onGetPostListSuccess(HomeStatusBean hotPostBean);

    void onGetPostListError();
}
