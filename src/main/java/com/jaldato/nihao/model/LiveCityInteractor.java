/*
 * Fetches all cities through a listener, and declares a destroy call.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnLiveCityFinishListener;

public interface LiveCityInteractor {
    void getAllCity(OnLiveCityFinishListener onLiveCityFinishListener);
    void destroy();
}
