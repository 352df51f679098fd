/*
 * Declares void requests for two URLs, for user info by an int code and tag, and a destroy call.
 */
package com.jaldato.nihao.presenter;

public interface MePresenter {
    void getBottlesUrl();

    void getMoiveUrl();
    void getUserInfo(int GETUSERINFO, String tag);

    void destroy();
}
