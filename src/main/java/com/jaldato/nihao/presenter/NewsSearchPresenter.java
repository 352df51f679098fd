/*
 * Declares a paged request keyed by search content text, plus destroy.
 */
package com.jaldato.nihao.presenter;

public interface NewsSearchPresenter {
    void getNewsResultList(int page, String content);

    void destroy();
}
