/*
 * Email code result and user email completion outcomes; it does not extend BaseView.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.EmailBean;

public interface EmailView {
    void getCodeFail();
    void onEmail_code(EmailBean emailBean);
    void completeUserEmailSuccess();
    void completeUserEmailFail();
}
