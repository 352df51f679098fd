/*
 * Declares one name-uniqueness check that takes a listener, plus a destroy call.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnNickNameListener;

public interface NickNameInteractor {
    /**
     * 用户名唯一性检测
     * @param loginUserName
     * @param listener
     */
    void checkNickNameUnique(String loginUserName, OnNickNameListener listener);

    void destroy();
}
