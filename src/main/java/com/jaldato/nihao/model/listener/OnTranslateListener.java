/*
 * Delivers a translation result together with the keyword it was for, or an error.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.TranslateBean;

public interface OnTranslateListener {

    void onTranslateSuccess(TranslateBean translateBean, String keyword);

    void onTranslateError();
}
