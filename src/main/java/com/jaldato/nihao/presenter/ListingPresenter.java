/*
 * Requests listing data, runs location, reports the load state, resets the request, and has
 * onDestroy.
 */
package com.jaldato.nihao.presenter;

public interface ListingPresenter {

    void requestData();

    void location();

    int getLoadState();

    void resetRequest();

    void onDestroy();
}
