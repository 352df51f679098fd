/*
 * Callbacks for a welcome screen: ad index data or its failure, and the result of initializing
 * encryption or its failure.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.WelcomeBean;

public interface WelcomeView {
    void onGetAdIndexSuccess(WelcomeBean response);

    void onGetAdIndexFailed();

    void onInitializeEncryptionSuccess(BaseBean resultBean);

    void onInitializeEncryptionFailure();
}
