/*
 * Data-free success and failure callbacks for submitting an establishment.
 */
package com.jaldato.nihao.model.listener;

public interface OnAddEstablishmentSubmitListener {
    void onSubmitSuccess();

    void onSubmitFailed();
}
