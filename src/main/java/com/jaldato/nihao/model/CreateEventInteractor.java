/*
 * Fetches event categories and publishes an event from CreateEventParams.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.CreateEventParams;

public interface CreateEventInteractor{
    void getEventCategory();
    void publishMyEvent(CreateEventParams params);
}
