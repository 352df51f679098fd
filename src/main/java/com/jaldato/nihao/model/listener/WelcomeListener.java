/*
 * Callbacks delivering the ad index WelcomeBean on success, or a bare failure signal.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.WelcomeBean;

public interface WelcomeListener {
    void onGetAdIndexSuccess(WelcomeBean result);
    void onGetAdIndexFailed();
}
