/*
 * Declares a location request, a list request keyed by one int, and destroy.
 */
package com.jaldato.nihao.presenter;

public interface RecommendPresenter {
    void location();

    void getListData(int i);

    void destroy();

}
