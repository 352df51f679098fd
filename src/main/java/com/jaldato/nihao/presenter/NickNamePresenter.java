/*
 * Declares a uniqueness check for a nickname string, plus destroy.
 */
package com.jaldato.nihao.presenter;

public interface NickNamePresenter {
    void checkNickNameUnique(String nickName);

    void destroy();
}
