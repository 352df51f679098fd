/*
 * Callbacks for fetching ask categories; the error carries an isCancel flag and the success the
 * bean.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.AskCategoryBean;

public interface OnAskCategoryListener {
    void onGetAskCategoryError(boolean isCancel);
    void onGetAskCategorySuccess(AskCategoryBean bean);
}
