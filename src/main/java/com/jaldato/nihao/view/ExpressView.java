/*
 * Its own progress show and dismiss pair plus one failure method.
 */
package com.jaldato.nihao.view;

public interface ExpressView {
    void showProgressView();

    void dismissProgressView();

    void onFailed();
}
