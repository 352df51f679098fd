/*
 * Success and failure callbacks for a withdrawal request.
 */
package com.jaldato.nihao.view;

public interface WithdrawView extends BaseView {
    void withDrawSuccess();

    void withDrawFail();
}
