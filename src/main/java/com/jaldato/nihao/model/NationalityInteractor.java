/*
 * Fetches all countries through a listener, and declares a destroy call.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnNationalityFinishListener;

public interface NationalityInteractor {
    void getAllCountry(OnNationalityFinishListener onNationalityFinishListener);
    void destroy();
}
