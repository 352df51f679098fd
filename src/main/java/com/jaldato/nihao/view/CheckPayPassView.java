/*
 * Extends BaseView; reports a net error, or whether the pay password matched.
 */
package com.jaldato.nihao.view;

public interface CheckPayPassView extends BaseView {
    void netError();
    void correctPassword();
    void wrongPassword();
}
