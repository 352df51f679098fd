/*
 * Binds each view field of WeatherForecastActivity to its layout view by resource id, and later
 * clears those fields again. inject looks up every id in source through the ButterKnife.Finder,
 * casts the view to the field's type and stores it in target. reset sets the same fields back to
 * null. Six-element arrays group the per-day forecast views, so index k in each array belongs to
 * the same forecast slot. inject has to run once the layout is in place, because every lookup is a
 * required one.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.RLScrollView;

/**
 * Static helper with no state of its own: all results are written straight into the target
 * activity's package-visible fields, which is why those fields cannot be private.
 */
public class WeatherForecastActivity$$ViewInjector
{
  /**
   * Each findRequiredView call searches source for the id, and its last argument names the field
   * for the error ButterKnife raises when the id is absent. A missing id therefore stops injection
   * at that line, and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final WeatherForecastActivity target, Object source)
  {
    // The cast must match the view class declared in the layout; a mismatch throws
    // ClassCastException at injection time rather than later, when the field is used.
    target.mScrollView = ((RLScrollView)finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"));
    target.mToolbarContainer = ((RelativeLayout)finder.findRequiredView(source, R.id.toolbarContainer, "field 'mToolbarContainer'"));
    target.tbLeftIcon = ((FrameLayout)finder.findRequiredView(source, R.id.toolbarLeftIcon, "field 'tbLeftIcon'"));
    target.tbRightIcon = ((ImageView)finder.findRequiredView(source, R.id.toolbarRightIcon, "field 'tbRightIcon'"));
    target.tvCurrentCity = ((TextView)finder.findRequiredView(source, R.id.tvCurrentCity, "field 'tvCurrentCity'"));
    target.mTvWeatherTemperature = ((TextView)finder.findRequiredView(source, R.id.tvWeatherTemperature, "field 'mTvWeatherTemperature'"));
    target.mIvWeatherHeaderBg = ((ImageView)finder.findRequiredView(source, R.id.ivWeatherHeaderBg, "field 'mIvWeatherHeaderBg'"));
    target.mTvWeatherPM25 = ((TextView)finder.findRequiredView(source, R.id.tvWeatherPM25, "field 'mTvWeatherPM25'"));
    target.mTvWeatherAirQuality = ((TextView)finder.findRequiredView(source, R.id.tvWeatherAirQuality, "field 'mTvWeatherAirQuality'"));
    target.mTvWeatherWind = ((TextView)finder.findRequiredView(source, R.id.tvWeatherWind, "field 'mTvWeatherWind'"));
    target.mTvWeatherHumidity = ((TextView)finder.findRequiredView(source, R.id.tvWeatherHumidity, "field 'mTvWeatherHumidity'"));
    target.mTvWeatherAirIndex = ((TextView)finder.findRequiredView(source, R.id.tvWeatherAirIndex, "field 'mTvWeatherAirIndex'"));
    target.mTvWeatherCo = ((TextView)finder.findRequiredView(source, R.id.tvWeatherCo, "field 'mTvWeatherCo'"));
    target.mTvWeatherUltravioletRays = ((TextView)finder.findRequiredView(source, R.id.tvWeatherUltravioletRays, "field 'mTvWeatherUltravioletRays'"));
    target.mTvWeatherDressingIndex = ((TextView)finder.findRequiredView(source, R.id.tvWeatherDressingIndex, "field 'mTvWeatherDressingIndex'"));
    target.mTvWeatherComfortDegree = ((TextView)finder.findRequiredView(source, R.id.tvWeatherComfortDegree, "field 'mTvWeatherComfortDegree'"));
    target.mTvWeatherExercise = ((TextView)finder.findRequiredView(source, R.id.tvWeatherExercise, "field 'mTvWeatherExercise'"));
    target.mTvWeatherTourism = ((TextView)finder.findRequiredView(source, R.id.tvWeatherTourism, "field 'mTvWeatherTourism'"));
    // Slot 0 uses R.id.tvTomWeather, the same id as slot 0 of weatherViews, so both arrays hold
    // that one TextView at index 0. Slots 1 to 5 come from tvWeekday1 to tvWeekday5 in that order.
    target.weekdayViews = ButterKnife.Finder.arrayOf(new TextView[] { (TextView)finder.findRequiredView(source, R.id.tvTomWeather, "mTvWeekdays"), (TextView)finder.findRequiredView(source, R.id.tvWeekday1, "mTvWeekdays"), (TextView)finder.findRequiredView(source, R.id.tvWeekday2, "mTvWeekdays"), (TextView)finder.findRequiredView(source, R.id.tvWeekday3, "mTvWeekdays"), (TextView)finder.findRequiredView(source, R.id.tvWeekday4, "mTvWeekdays"), (TextView)finder.findRequiredView(source, R.id.tvWeekday5, "mTvWeekdays") });
    // Order is tvTomWeather, then tvTomWeather1 to tvTomWeather5, which gives the slot indexes 0
    // to 5 that the activity uses to fill each day.
    target.weatherViews = ButterKnife.Finder.arrayOf(new TextView[] { (TextView)finder.findRequiredView(source, R.id.tvTomWeather, "mTvWeathers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeather1, "mTvWeathers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeather2, "mTvWeathers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeather3, "mTvWeathers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeather4, "mTvWeathers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeather5, "mTvWeathers") });
    // Icon views follow the same slot order as the text arrays, so index 2 here pairs with index 2
    // of weatherViews and temperatureViews.
    target.weatherIconViews = ButterKnife.Finder.arrayOf(new ImageView[] { (ImageView)finder.findRequiredView(source, R.id.ivTomWeatherIcon, "mIvWeatherIcons"), (ImageView)finder.findRequiredView(source, R.id.ivTomWeatherIcon1, "mIvWeatherIcons"), (ImageView)finder.findRequiredView(source, R.id.ivTomWeatherIcon2, "mIvWeatherIcons"), (ImageView)finder.findRequiredView(source, R.id.ivTomWeatherIcon3, "mIvWeatherIcons"), (ImageView)finder.findRequiredView(source, R.id.ivTomWeatherIcon4, "mIvWeatherIcons"), (ImageView)finder.findRequiredView(source, R.id.ivTomWeatherIcon5, "mIvWeatherIcons") });
    // Temperature views for slots 0 to 5, matched by position to the other forecast arrays.
    target.temperatureViews = ButterKnife.Finder.arrayOf(new TextView[] { (TextView)finder.findRequiredView(source, R.id.tvTomWeatherTemperature, "mTvWeatherTemperatures"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherTemperature1, "mTvWeatherTemperatures"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherTemperature2, "mTvWeatherTemperatures"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherTemperature3, "mTvWeatherTemperatures"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherTemperature4, "mTvWeatherTemperatures"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherTemperature5, "mTvWeatherTemperatures") });
    target.windDirectionViews = ButterKnife.Finder.arrayOf(new TextView[] { (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindDirection, "mTvWeatherWindDirections"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindDirection1, "mTvWeatherWindDirections"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindDirection2, "mTvWeatherWindDirections"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindDirection3, "mTvWeatherWindDirections"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindDirection4, "mTvWeatherWindDirections"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindDirection5, "mTvWeatherWindDirections") });
    target.windPowerViews = ButterKnife.Finder.arrayOf(new TextView[] { (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindPower, "mTvWeatherWindPowers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindPower1, "mTvWeatherWindPowers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindPower2, "mTvWeatherWindPowers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindPower3, "mTvWeatherWindPowers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindPower4, "mTvWeatherWindPowers"), (TextView)finder.findRequiredView(source, R.id.tvTomWeatherWindPower5, "mTvWeatherWindPowers") });
  }

  /**
   * Drops every reference that inject stored, so the activity no longer holds its views. It must
   * be called on the same target that inject filled.
   */
  public static void reset(WeatherForecastActivity target)
  {
    target.mScrollView = null;
    target.mToolbarContainer = null;
    target.tbLeftIcon = null;
    target.tbRightIcon = null;
    target.tvCurrentCity = null;
    target.mTvWeatherTemperature = null;
    target.mIvWeatherHeaderBg = null;
    target.mTvWeatherPM25 = null;
    target.mTvWeatherAirQuality = null;
    target.mTvWeatherWind = null;
    target.mTvWeatherHumidity = null;
    target.mTvWeatherAirIndex = null;
    target.mTvWeatherCo = null;
    target.mTvWeatherUltravioletRays = null;
    target.mTvWeatherDressingIndex = null;
    target.mTvWeatherComfortDegree = null;
    target.mTvWeatherExercise = null;
    target.mTvWeatherTourism = null;
    // Arrays are dropped whole; the views inside them are not touched one by one.
    target.weekdayViews = null;
    target.weatherViews = null;
    target.weatherIconViews = null;
    target.temperatureViews = null;
    target.windDirectionViews = null;
    target.windPowerViews = null;
  }
}
