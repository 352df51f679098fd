/*
 * Declares calls with no listener for location, categories, recommended items, newly added items
 * and adverts. One more call combines the home-page data, and destroy is also declared.
 */
package com.jaldato.nihao.model;

public interface ListingInteractor {
    /**
     * 获取rubenBottle雷达地点
     */
    void location();

    /**
     * 获取rubenBottle活动分类列表
     */
    void requestCategoryListData();

    /**
     * 获取rubenBottle列表首页推荐列表数据
     */
    void requestRecommendListData();

    /**
     * 获取rubenBottle列表首页新登场列表数据
     */
    void requestNewAddListData();

    /**
     * 获取rubenBottle列表首页列表数据的合成类
     */
    void requestListingHomeData();

    /**
     * 获取广告联盟
     */
    void requestAdvertListData();

    void destroy();
}
