/*
 * Status feed operations: locating, a paged status list under a DiscoverFilterBean, deleting a
 * status, adding or removing praise, and a destroy hook.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.gson.DiscoverFilterBean;

public interface HomeStatusPresenter {

    void location();

    void getStatusList(int page, int type, int init, long updateTime, DiscoverFilterBean discoverFilterBean);

    void delStatus(int recordId, int type);

    void addPraise(int recordId);

    void delPraise(int recordId);

    void destroy();
}
