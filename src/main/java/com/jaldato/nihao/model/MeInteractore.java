/*
 * Fetches paged user info using an access token, plus two URL fetches. All three take one
 * OnMeListener, and destroy is also declared.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnMeListener;

public interface MeInteractore {
    /**
     * 获取用户信息
     * @param onMeFinishLisenter
     * @param access_token
     */
    void getUserInfo(OnMeListener onMeFinishLisenter, int page, String access_token);

    void getBottlesUrl(OnMeListener onMeFinishLisenter);
    void getMovieUrl(OnMeListener onMeFinishLisenter);
    void destroy();
}
