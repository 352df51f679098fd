/*
 * News search callbacks: one success with a HomeNewsBean and two separate error methods.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.HomeNewsBean;

public interface OnNewsSearchInteractor {
    void onGetCustomerListError();

    void onGetNewsListSuccess(HomeNewsBean bean);

    void onGetSearchResultListError();

}
