/*
 * Requests weather forecasts in two ways: one call takes no location, the other takes a city as an
 * adCode string. Both use OnHomeListener, and destroy is also declared.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnHomeListener;

public interface HomeInteractor {
    /**
     * 天气预报
     */
    void getWeatherForecast(OnHomeListener listener);

    /**
     * 切换城市获取天气预报
     * @param listener
     * @param adCode
     */
    void getOtherCityWeatherForecast(OnHomeListener listener, String adCode);

    /**
     * 释放资源
     */
    void destroy();
}
