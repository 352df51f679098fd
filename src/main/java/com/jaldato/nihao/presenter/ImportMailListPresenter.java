/*
 * Gets customers, follows one by id, and has a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface ImportMailListPresenter {

    void getCustomer();

    void follow(int followId);

    void destroy();
}
