/*
 * Data-free success and error callbacks for submitting insurance.
 */
package com.jaldato.nihao.model.listener;

public interface OnInsranceListener {
    void subInsuranceSuccess();

    void subInsuranceError();
}
