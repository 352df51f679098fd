/*
 * Result callbacks for three separate lookups: payment types, a service account and money-type
 * data. None of them has an error method, so failures are not reported through this interface.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.PayTypeBean;
import com.jaldato.nihao.bean.gson.PayUtilsBean;
import com.jaldato.nihao.bean.gson.ServiceAccountBean;

/**
 * 包名    com.jaldato.nihao.model.listener
 */
public interface OnServletListener {
    void onPayType(PayTypeBean payTypeBean);
    void out(ServiceAccountBean serviceNumberBean);
    void onMoenyType(PayUtilsBean payUtilsBean);
}
