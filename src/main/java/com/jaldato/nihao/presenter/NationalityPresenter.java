/*
 * Declares a parameterless request for all countries and a destroy call, both void.
 */
package com.jaldato.nihao.presenter;

public interface NationalityPresenter {
    void destroy();

    void getAllCountry();
}
