/*
 * Weather forecast delivered together with a city name.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.WeatherForecastBean;

public interface HomeView  {
    void onGetWeatherForecastSuccess(String cityName, WeatherForecastBean weatherForecastBean);
}
