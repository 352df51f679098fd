/*
 * Prepares request parameters on the account-info path when asked to confirm a pay password, using
 * neither the code nor the listener.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ConfirmPayPassInteractor;
import com.jaldato.nihao.model.listener.OnConfirmPayPassListener;

public class ConfirmPayPassInteractorImpl implements ConfirmPayPassInteractor {

    @Override
    public void confirmPayPass(String code, final OnConfirmPayPassListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("accountInfo/getAccountInfo.shtml");
    }
}
