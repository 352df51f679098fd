/*
 * Declares one parameterless void request and a destroy call.
 */
package com.jaldato.nihao.presenter;

public interface NoReadMessagePresenter {
    void getNoReadMsg();

    void destroy();
}
