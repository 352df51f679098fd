/*
 * Declares one paged request taking center, key and anchor strings.
 */
package com.jaldato.nihao.presenter;

public interface RecommendedMerchantPresenter {
    void getRecommendedMerchantList( String _center, String _key, String anchor, int page);
}
