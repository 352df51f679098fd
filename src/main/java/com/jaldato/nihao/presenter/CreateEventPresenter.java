/*
 * Publishes an event from CreateEventParams and fetches the event categories.
 */
package com.jaldato.nihao.presenter;

import com.jaldato.nihao.bean.CreateEventParams;

public interface CreateEventPresenter {

    void publishMyEvent(CreateEventParams params);

    void  getEventCategory();
}
