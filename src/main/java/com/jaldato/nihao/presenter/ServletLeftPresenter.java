/*
 * Declares one call that submits a ServicePayUp object to get an order.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.gson.ServicePayUp;

public interface ServletLeftPresenter {
    void getOrder(ServicePayUp servicePayUp);
}
