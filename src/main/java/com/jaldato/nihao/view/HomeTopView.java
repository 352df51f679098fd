/*
 * Extends BaseView; top list result, its error, and a separate network error.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.HomeTopBean;

public interface HomeTopView extends BaseView {
    void onGetTopListSuccess(HomeTopBean homeTopBean);
    void onGetTopListError();
    void networkError();
}
