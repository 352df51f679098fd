/*
 * Declares one method that submits an ExpressParams bundle and takes an OnExpressListener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.ExpressParams;
import com.jaldato.nihao.model.listener.OnExpressListener;

public interface ExpressInteractor {
    void submitExpressInfo(ExpressParams params, OnExpressListener listener);
}
