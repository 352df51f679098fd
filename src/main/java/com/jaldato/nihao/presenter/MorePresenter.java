/*
 * Declares two void calls, one with no arguments and one taking a url string.
 */
package com.jaldato.nihao.presenter;

public interface MorePresenter {
    void getMoreData();

    void getUrlAgain(String url);
}
