/*
 * Progress pair that every interface extending BaseView inherits.
 */
package com.jaldato.nihao.view;

public interface BaseView {
    void showProgress();
    void hideProgress();
}
