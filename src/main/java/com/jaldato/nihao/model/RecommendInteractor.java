/*
 * Declares a paged list request, a location lookup and destroy, none of which takes a listener.
 */
package com.jaldato.nihao.model;

public interface RecommendInteractor {
    void getListData(int page);
    void location();
    void destroy();
}
