/*
 * Extends BaseView; another user's post list or an error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.HomeStatusBean;

public interface OtherUserView extends  BaseView {
    void getPostListSuccess(HomeStatusBean homeStatusBean);
    void getPostListError();
}
