/*
 * Callbacks reporting a quick-order payment result with its integer type, an order error, or a
 * request to hide progress.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.QuickOrderBean;

public interface ServletLeftView {

/**
 * quickOrder
 * @param result
 * @param type
 */
void resultPay(QuickOrderBean result, int type);
    void onQuickOrderError();

    void hideProgress();

}
