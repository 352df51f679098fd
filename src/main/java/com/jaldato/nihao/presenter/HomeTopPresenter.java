/*
 * Loads the top list by load type since an update time, with a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface HomeTopPresenter {

    void getTopList(int loadType, long updateTime);

    void destroy();
}
