/*
 * Declares a paged merchant-list request with a refreshLabels flag, plus destroy.
 */
package com.jaldato.nihao.presenter;

public interface NewMerchantPresenter {
    void destroy();

    void getMerchantList(int page, boolean refreshLabels);
}
