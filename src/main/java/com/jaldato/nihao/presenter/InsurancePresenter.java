/*
 * Submits insurance details bundled in an InsuranceBean.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.gson.InsuranceBean;

public interface InsurancePresenter {

    void subInsurance(InsuranceBean uploadInsuranceBean);
}
