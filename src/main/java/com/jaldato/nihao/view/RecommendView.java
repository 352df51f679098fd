/*
 * Callbacks delivering a recommendation list, or reporting a list failure or a location failure
 * separately.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.RecommendBean;

public interface RecommendView extends BaseView {
    void onGetRecommendListSuccess(RecommendBean recommends);

    void onGetRecommendListError();

    void onLocationError();
}
