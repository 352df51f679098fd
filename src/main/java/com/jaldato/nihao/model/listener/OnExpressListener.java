/*
 * Data-free success and failure callbacks for an express submission.
 */
package com.jaldato.nihao.model.listener;

public interface OnExpressListener {
    void onSubmitSucceed();

    void onSubmitFailed();
}
