/*
 * Weather forecast callbacks; the current city's success also passes a city code string, another
 * city's does not.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.WeatherForecastBean;

public interface OnHomeListener {
    void getWeatherForecastSuccess(String cityCodeString, WeatherForecastBean bean);

    void getOtherCityWeatherForecastSuccess(WeatherForecastBean bean);

    void getWeatherForecastFailed();
}
