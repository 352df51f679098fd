/*
 * Declares one void call taking a city, a code, a distance string and a separate distance int.
 */
package com.jaldato.nihao.presenter;

public interface MerchantPresenter {
    void MerchantData(String city, String code, String distance, int distance1);
}
