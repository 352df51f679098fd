/*
 * Fetches a black list for a list of account strings, passing the result through an
 * OnBlackListListener, and offers destroy.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnBlackListListener;

import java.util.List;

public interface BlackListInteractor {
    /**
     * 获取黑名单用户列表
     *
     * @param accounts
     * @param listener
     */
    void getBlackList(List<String> accounts,OnBlackListListener listener);

    /**
     * 释放资源
     */
    void destroy();
}
