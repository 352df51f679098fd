/*
 * Extends BaseView; an empty blacklist has its own method, distinct from success and error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.BlackListBean;

public interface BlackListView extends BaseView {
    void onGetBlackListSuccess(BlackListBean blackListBean);
    void onGetBlackListError();
    void emptyBlackList();
}
