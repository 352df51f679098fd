/*
 * Callbacks for the email code steps: receiving a code bean, checking the code, and completing the
 * user's email.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.EmailBean;

public interface OnEmailListener {
    void onEmailCode(EmailBean bean);


    void checkEmailCodeError();

    void checkEmailCodeSuccess(String email);
    void getCodeFail();

    void completeUserEmailFail();

    void completeUserEmailSuccess();

}
