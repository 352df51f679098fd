/*
 * Single method passing a MerchantBean to fill a recycler view.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.MerchantBean;

public interface MerchantView {
    void setRecyclerView(MerchantBean merchantBean);
}
