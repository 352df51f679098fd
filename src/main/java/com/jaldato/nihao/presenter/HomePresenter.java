/*
 * Queries the weather, or the weather for a named city, with a destroy hook.
 */
package com.jaldato.nihao.presenter;

public interface HomePresenter {

    void queryWeather();

    void queryOtherCityWeather(String cityName);

    void destroy();
}
