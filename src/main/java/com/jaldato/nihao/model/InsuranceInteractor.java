/*
 * Declares one method that takes an InsuranceBean and no listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.gson.InsuranceBean;

public interface InsuranceInteractor {
    void UpInSurance(InsuranceBean insuranceBean);

}
