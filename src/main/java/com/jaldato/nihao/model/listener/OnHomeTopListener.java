/*
 * Success and error callbacks for loading the home top list.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.HomeTopBean;

public interface OnHomeTopListener {
    void onGetTopListSuccess(HomeTopBean bean);

    void onGetTopListError();
}
