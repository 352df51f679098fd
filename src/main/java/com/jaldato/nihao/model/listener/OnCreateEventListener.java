/*
 * Callbacks for creating an event: fetching event categories, which returns a bean, and
 * publishing, which returns none.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.CreateEventGetCategoryBean;

public interface OnCreateEventListener {
    void onGetEventCategorySuccess(CreateEventGetCategoryBean categoryBean);

    void onGetEventCategoryFailed();

    void onPublishEventSuccess();

    void onPublishEventFailed();
}
