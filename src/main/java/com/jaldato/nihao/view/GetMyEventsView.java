/*
 * Extends BaseView; registered and hosting events share MyEventsBean but have separate success and
 * failure pairs, plus deletion outcomes.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.MyEventsBean;

public interface GetMyEventsView extends BaseView {
    void getMyRegisteredEventsSuccess(MyEventsBean myEventsBean);
    void getMyRegisteredEventsFail();
    void getMyHostingEventsSuccess(MyEventsBean myEventsBean);
    void getMyHostingEventsFail();
    void deleteMyEventSuccess();
    void deleteMyEventFail();

}
