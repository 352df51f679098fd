/*
 * Fetches event data for a time String and an id.
 */
package com.jaldato.nihao.presenter;

public interface ListingEventPresenter {

    void getEventData(String time, int id);
}
