/*
 * Nickname uniqueness check callbacks; the not unique outcome carries a LoginBean, while success
 * and error carry nothing.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.LoginBean;

public interface OnNickNameListener {
    void onCheckNickNameNotUnique(LoginBean bean);

    void onCheckNickNameUniqueSuccess();

    void onCheckNickNameUniqueError();
}
