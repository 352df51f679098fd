/*
 * Callbacks for the user's events: loading registered and hosted events, both as MyEventsBean, and
 * deleting one event.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.MyEventsBean;

public interface OnMyEventsListener {
    void getMyRegisteredEventsSuccess(MyEventsBean bean);

    void getMyRegisteredEventsError();

    void getMyHostingEventsSuccess(MyEventsBean bean);

    void getMyHostingEventsError();


    void deleteMyEventSuccess();

    void deleteMyEventFail();
}
