/*
 * Success or error of submitting insurance, with no data carried.
 */
package com.jaldato.nihao.view;

public interface InsruanceView {
    void subInsuranceSuccess();

    void subInsuranceError();
}
