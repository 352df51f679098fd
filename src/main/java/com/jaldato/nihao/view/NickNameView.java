/*
 * A nickname that is not unique passes a LoginBean; the unique and error cases pass nothing.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.LoginBean;

public interface NickNameView  {
    void onCheckNickNameNotUnique(LoginBean loginBean);
    void onCheckNickNameUniqueSuccess();
    void onCheckNickNameUniqueError();
}
