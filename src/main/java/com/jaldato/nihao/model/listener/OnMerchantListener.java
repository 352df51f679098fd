/*
 * Single callback handing over a MerchantBean, with no error path.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.MerchantBean;

public interface OnMerchantListener {
    void onUpLoadMerchant(MerchantBean bean);
}
