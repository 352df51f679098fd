/*
 * Reports a withdrawal's outcome as a bare success or failure signal.
 */
package com.jaldato.nihao.model.listener;

public interface OnWithdrawListener {

    void withdrawSuccess();

    void withdrawFail();
}
