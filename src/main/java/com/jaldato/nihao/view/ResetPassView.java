/*
 * Success and failure callbacks for checking the old password and for setting a new one.
 */
package com.jaldato.nihao.view;

public interface ResetPassView extends BaseView {

    void confirmOldPassSuccess();

    void confirmOldPassFail();

    void setNewPassSuccess();

    void setNewPassFail();
}
