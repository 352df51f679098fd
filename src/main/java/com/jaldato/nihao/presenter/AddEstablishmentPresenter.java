/*
 * Entry point that submits a new merchant's details bundled in AddEstablishmentParams.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.AddEstablishmentParams;

public interface AddEstablishmentPresenter {

    void submitMerchantInfo(AddEstablishmentParams params);
}
