/*
 * Fetches weather forecasts for the home screen, either for the device's current position found
 * through AMapLocation or for a named city. Both cases post to the same weather endpoint, sending
 * coordinates or a city name. A result reaches the OnHomeListener only while the interactor is not
 * destroyed and the showapi response code is 0. destroy sets a shared flag that every path calling
 * the listener checks, and then releases the locator.
 */
package com.jaldato.nihao.model.impl;

import com.google.gson.Gson;
import com.jaldato.nihao.bean.gson.WeatherForecastBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.HomeInteractor;
import com.jaldato.nihao.model.listener.OnHomeListener;
import com.jaldato.nihao.utils.AMapLocation;
import com.jaldato.nihao.utils.MyLog;

public class HomeInteractorImpl implements HomeInteractor {

	/**
	 * One locator serves every call on this interactor and is released in destroy.
	 */
	private AMapLocation locator = new AMapLocation();

	/**
	 * volatile makes the write in destroy visible to whatever thread runs the network callbacks.
	 */
	private volatile boolean destroyed;

	@Override
	public void getWeatherForecast(final OnHomeListener listener) {
		locator.requestLocation(new AMapLocation.OnLocationListener() {
			@Override
			public void onLocationSuccess(final String city, double lon, double lat) {
				RequestParams params = new RequestParams();
				params.setPath("weather/getWeather.shtml");
				params.putParam("lng", lon);
				params.putParam("lat", lat);
				OkHttpClientManager.postParamsAsync(params, this, WeatherForecastBean.class, new OkHttpClientManager.Callback() {
					@Override
					public void onResponse(Object response) {
						handleWeatherResponse((WeatherForecastBean) response);
					}

					@Override
					public void onFailure() {

					}

					public void handleWeatherResponse(final WeatherForecastBean response) {
						Gson gson = new Gson();
						gson.toJson(response);
						// A null response or any nonzero showapi code is dropped without notice,
						// and an IllegalStateException thrown by the listener is swallowed.
						if (!destroyed && listener != null && response != null && response.getShowapi_res_code() == 0) {
							try {
								listener.getWeatherForecastSuccess(city, response);
							} catch (IllegalStateException e) {
							}
						}
					}
				});
			}

			@Override
			public void onLocationError() {
				MyLog.e("Home Fragment", "定位失败");
			}
		}, false);
	}

	@Override
	public void getOtherCityWeatherForecast(final OnHomeListener listener, String city) {
		RequestParams params = new RequestParams();
		params.setPath("weather/getWeather.shtml");
		params.putParam("city_name", (Object) city);
		OkHttpClientManager.postParamsAsync(params, this, WeatherForecastBean.class, new OkHttpClientManager.Callback() {
			@Override
			public void onResponse(Object response) {
				handleWeatherResponse((WeatherForecastBean) response);
			}

			@Override
			public void onFailure() {
				if (!destroyed) {
					listener.getWeatherForecastFailed();
				}
			}

			public void handleWeatherResponse(final WeatherForecastBean response) {
				MyLog.e("Other City Weather Data", "" + (new Gson()).toJson(response));
				if (listener != null && !destroyed) {
					// Here a nonzero code is reported through getWeatherForecastFailed and also
					// logged.
					if (response.getShowapi_res_code() == 0) {
						listener.getOtherCityWeatherForecastSuccess(response);
					} else {
						listener.getWeatherForecastFailed();
						MyLog.e("Respond but failed", "Result Code is " + response.getShowapi_res_code());
					}
				}
			}
		});

	}

	@Override
	public void destroy() {
		// Releases the locator and stops pending callbacks from reaching listeners.
		destroyed = true;
		locator.release();
	}
}
