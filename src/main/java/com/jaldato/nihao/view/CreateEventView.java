/*
 * Extends BaseView with loading event categories and the success or failure of posting the event.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.CreateEventGetCategoryBean;

public interface CreateEventView extends BaseView {
    void onGetEventCategorySuccess(CreateEventGetCategoryBean createEventGetCategoryBean);
    void onGetEventCategoryFailed();
    void onPostSuccess();
    void onPostFailed();
}
