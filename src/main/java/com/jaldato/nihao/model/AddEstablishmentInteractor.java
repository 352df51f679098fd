/*
 * Declares one method that submits an AddEstablishmentParams bundle, with no listener and no
 * return value.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.AddEstablishmentParams;

public interface AddEstablishmentInteractor {
    /**
     * 提交商家入住信息
     * @param params
     */
    void submitMerchantInfo(AddEstablishmentParams params);
}
