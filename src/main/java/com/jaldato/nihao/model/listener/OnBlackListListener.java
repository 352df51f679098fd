/*
 * Success and error callbacks for loading the blacklist.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.BlackListBean;

public interface OnBlackListListener {
    void getBlackListSuccess(BlackListBean bean);
    void getBlackListError();
}
