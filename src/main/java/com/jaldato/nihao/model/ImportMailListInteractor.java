package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnImportMailListListener;

/**
 * follow takes a single int user id per call.
 */
public interface ImportMailListInteractor {

    /**
     * 获取导入手机联系人
     *
     * @param listener
     */
    void getCustomer(OnImportMailListListener listener);

    /**
     * 导入手机联系人关注
     *
     * @param userid
     * @param listener
     */
    void follow(int userid, OnImportMailListListener listener);

    /**
     * Release point for this instance.
     */
    void destroy();
}
