package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.PayTypeBean;
import com.jaldato.nihao.bean.gson.PayUtilsBean;
import com.jaldato.nihao.bean.gson.ServiceAccountBean;

/**
 * Does not extend BaseView and declares no failure callback for any of its three results.
 */
public interface ServletView {

	/**
	 * payTypeList
	 * @param result
	 */
	void setPayType(PayTypeBean result);

	/**
	 * moenyType
	 * @param result
	 */
	void setMoenyType(PayUtilsBean result);

	/**
	 * ifCount
	 * @param result
	 */
	void ifCount(ServiceAccountBean result);
}
