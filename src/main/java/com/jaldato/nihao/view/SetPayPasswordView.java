/*
 * Success and failure callbacks for setting a payment password.
 */
package com.jaldato.nihao.view;

public interface SetPayPasswordView extends BaseView {
    void setPasswordSuccess();

    void setPasswordError();
}
