/*
 * Single operation that submits express details bundled in ExpressParams.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.ExpressParams;

public interface ExpressPresenter {
    void submitExpressInfo(ExpressParams params);
}
