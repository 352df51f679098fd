/*
 * Callbacks for a recommendation list, keeping a request error apart from a location error.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.RecommendBean;

public interface OnRecommendListener {

    void onGetRecommendListSuccess(RecommendBean recommendBean);

    void onGetRecommendListError();

    void onLocationError();
}
