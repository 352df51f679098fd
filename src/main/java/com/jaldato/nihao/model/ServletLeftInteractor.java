/*
 * Declares a single order request built from a ServicePayUp object.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.gson.ServicePayUp;

public interface ServletLeftInteractor {
	
	public void getOrder(final ServicePayUp servicePayUp);

}
