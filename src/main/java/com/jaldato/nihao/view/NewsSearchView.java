/*
 * Single method receiving a news result as HomeNewsBean.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.HomeNewsBean;

public interface NewsSearchView {
    void onGetNewsListSuccess(HomeNewsBean homeNewsBean);
}
