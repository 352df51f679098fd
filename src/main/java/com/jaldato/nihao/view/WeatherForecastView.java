/*
 * Weather callbacks: the local forecast arrives together with the rgcJson string, another city's
 * forecast without it, and one shared failure callback.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.WeatherForecastBean;

public interface WeatherForecastView {
    void onGetWeatherForecastSuccess(String rgcJson, WeatherForecastBean weatherForecast);

    void onGetOtherCityWeatherForecastSuccess(WeatherForecastBean weatherForecast);

    void onGetWeatherDataFailed();
}
