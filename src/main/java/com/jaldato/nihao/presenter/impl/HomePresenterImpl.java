/*
 * Requests weather forecasts for the default location or for a given city id, and forwards the
 * results to the view when the view is not null. Both queries share the single failure callback
 * getWeatherForecastFailed.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.WeatherForecastBean;
import com.jaldato.nihao.model.HomeInteractor;
import com.jaldato.nihao.model.impl.HomeInteractorImpl;
import com.jaldato.nihao.model.listener.OnHomeListener;
import com.jaldato.nihao.presenter.HomePresenter;
import com.jaldato.nihao.view.WeatherForecastView;

public class HomePresenterImpl implements OnHomeListener,HomePresenter {

    private WeatherForecastView view;
    private HomeInteractor interactor = new HomeInteractorImpl();

    public HomePresenterImpl(WeatherForecastView view) {
        this.view = view;
    }

    @Override
    public void queryWeather() {
        // Success for this query brings a city name, fcity, along with the bean. The other-city
        // query returns only the bean.
        interactor.getWeatherForecast(this);
    }

    @Override
    public void queryOtherCityWeather(String cityId) {
        // The listener comes first here, and the city id second.
        interactor.getOtherCityWeatherForecast(this,cityId);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void getWeatherForecastSuccess(String fcity, WeatherForecastBean bean) {
        // Each callback checks view for null before forwarding.
        if (view != null) {
            view.onGetWeatherForecastSuccess(fcity, bean);
        }
    }

    @Override
    public void getOtherCityWeatherForecastSuccess(WeatherForecastBean bean) {
        if (view != null) {
            view.onGetOtherCityWeatherForecastSuccess(bean);
        }
    }

    @Override
    public void getWeatherForecastFailed() {
        // Reached whether the default-location query or the other-city query failed.
        if (view != null) {
            view.onGetWeatherDataFailed();
        }
    }
}
