/*
 * Fetches every city, with a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface LiveCityPresenter {

    void getAllCity();

    void destroy();
}
