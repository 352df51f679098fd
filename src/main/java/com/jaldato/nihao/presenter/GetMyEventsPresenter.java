/*
 * Pages hosted and registered events, deletes an event at a list position, and has a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface GetMyEventsPresenter {

    void getMyHostingEvents(int page, int updateTime);

    void getMyRegisteredEvents(int page, int updateTime);

    void deleteEvent(int eventId, int position);

    void destroy();
}
