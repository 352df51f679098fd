/*
 * Shows the current weather, a six-slot daily forecast and a set of life indexes for one city, and
 * lets the user pick another city. onCreate picks the city from LocationPreferences, binds the
 * views, takes a WeatherForecastBean from saved state or the launching Intent, renders it, and
 * asks HomePresenter for fresh data. Presenter callbacks replace weatherBean and render again
 * through showNowWeather, showForecast and showLifeIndexes. A city picked in SelectCityActivity
 * comes back through onActivityResult and starts another query. finish returns the latest bean and
 * city to the caller only after onGetWeatherForecastSuccess has set hasNewWeather.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.bumptech.glide.Glide;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.WeatherForecastBean;
import com.jaldato.nihao.presenter.HomePresenter;
import com.jaldato.nihao.presenter.impl.HomePresenterImpl;
import com.jaldato.nihao.ui.view.RLScrollView;
import com.jaldato.nihao.utils.LocationPreferences;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.utils.WeatherForecastMap;
import com.jaldato.nihao.view.WeatherForecastView;

import java.util.Calendar;

public class WeatherForecastActivity extends BaseActivity implements View.OnClickListener, RLScrollView.OnScrollChangedListener,WeatherForecastView{
    @InjectView(R.id.ivWeatherHeaderBg)
    ImageView mIvWeatherHeaderBg;
    @InjectView(R.id.scrollView)
    RLScrollView mScrollView;
    @InjectView(R.id.tvWeatherTemperature)
    TextView mTvWeatherTemperature;
    @InjectView(R.id.tvWeatherPM25)
    TextView mTvWeatherPM25;
    @InjectView(R.id.tvWeatherAirQuality)
    TextView mTvWeatherAirQuality;
    @InjectView(R.id.tvWeatherWind)
    TextView mTvWeatherWind;
    @InjectView(R.id.tvWeatherHumidity)
    TextView mTvWeatherHumidity;
    @InjectView(R.id.tvWeatherAirIndex)
    TextView mTvWeatherAirIndex;
    @InjectView(R.id.tvWeatherCo)
    TextView mTvWeatherCo;
    @InjectView(R.id.tvWeatherUltravioletRays)
    TextView mTvWeatherUltravioletRays;
    @InjectView(R.id.tvWeatherDressingIndex)
    TextView mTvWeatherDressingIndex;
    @InjectView(R.id.tvWeatherComfortDegree)
    TextView mTvWeatherComfortDegree;
    @InjectView(R.id.tvWeatherExercise)
    TextView mTvWeatherExercise;
    @InjectView(R.id.tvWeatherTourism)
    TextView mTvWeatherTourism;
    /**
     * Slot 0 shares tvTomWeather with weatherViews, which is why showDayForecast never writes a
     * weekday name at index 0.
     */
    @InjectViews({R.id.tvTomWeather, R.id.tvWeekday1, R.id.tvWeekday2, R.id.tvWeekday3, R.id.tvWeekday4, R.id.tvWeekday5})
    TextView[] weekdayViews;
    @InjectViews({R.id.tvTomWeather, R.id.tvTomWeather1, R.id.tvTomWeather2, R.id.tvTomWeather3, R.id.tvTomWeather4, R.id.tvTomWeather5})
    TextView[] weatherViews;
    @InjectViews({R.id.ivTomWeatherIcon, R.id.ivTomWeatherIcon1, R.id.ivTomWeatherIcon2, R.id.ivTomWeatherIcon3, R.id.ivTomWeatherIcon4, R.id.ivTomWeatherIcon5})
    ImageView[] weatherIconViews;
    @InjectViews({R.id.tvTomWeatherTemperature, R.id.tvTomWeatherTemperature1, R.id.tvTomWeatherTemperature2, R.id.tvTomWeatherTemperature3, R.id.tvTomWeatherTemperature4, R.id.tvTomWeatherTemperature5})
    TextView[] temperatureViews;
    @InjectViews({R.id.tvTomWeatherWindDirection, R.id.tvTomWeatherWindDirection1, R.id.tvTomWeatherWindDirection2, R.id.tvTomWeatherWindDirection3, R.id.tvTomWeatherWindDirection4, R.id.tvTomWeatherWindDirection5})
    TextView[] windDirectionViews;
    @InjectViews({R.id.tvTomWeatherWindPower, R.id.tvTomWeatherWindPower1, R.id.tvTomWeatherWindPower2, R.id.tvTomWeatherWindPower3, R.id.tvTomWeatherWindPower4, R.id.tvTomWeatherWindPower5})
    TextView[] windPowerViews;

    @InjectView(R.id.toolbarContainer)
    RelativeLayout mToolbarContainer;
    @InjectView(R.id.toolbarLeftIcon)
    FrameLayout tbLeftIcon;
    @InjectView(R.id.toolbarRightIcon)
    ImageView tbRightIcon;
    @InjectView(R.id.tvCurrentCity)
    TextView tvCurrentCity;


    /**
     * Text shown in tvCurrentCity. It holds the pinyin form from LocationPreferences, or the city
     * name a presenter callback passes in.
     */
    private String currentCity;
    /**
     * City name sent to presenter.queryOtherCityWeather. It is kept apart from currentCity, which
     * is the text shown to the user.
     */
    private String queryCity;

    /**
     * Pixels the header can scroll before it reaches toolbar height. It is set in initViews.
     */
    private int headerScrollRange;
    /**
     * Calendar.DAY_OF_WEEK value, 1 for Sunday to 7 for Saturday. It is read again on every
     * showForecast call, so it follows the date at render time.
     */
    private int todayWeekday;

    /**
     * Key used for the launch Intent, the saved instance state and the result Intent alike.
     */
    public static final String EXTRA_WEATHER_BEAN = "com.jaldato.nihao.weatherForecastBean";
    public static final String EXTRA_LOCATION_CITY = "com.jaldato.nihao.locationCity";
    private WeatherForecastBean weatherBean;

    /**
     * Set in onCreate and cleared in onDestroy. Both presenter success callbacks check it so that
     * they skip rendering once the activity is destroyed.
     */
    private WeatherForecastActivity liveActivity;

    private HomePresenter presenter;

    /**
     * Request code for SelectCityActivity. onActivityResult acts only on results that carry this
     * code.
     */
    private final int selectCityRequestCode = 315;

    private LocationPreferences locationPreferences;

    /**
     * Set only by onGetWeatherForecastSuccess. finish reads it to decide whether to return a
     * result.
     */
    private boolean hasNewWeather = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_forecast);

        liveActivity = this;
        locationPreferences = new LocationPreferences();

        // The saved weather city is used only when both its name and its pinyin are non-empty.
        // Otherwise both values come from the located city, so queryCity and currentCity always
        // describe the same source.
        if (!TextUtils.isEmpty(locationPreferences.getWeatherCity())&&!TextUtils.isEmpty(locationPreferences.getWeatherCityPinYin())) {
            queryCity = locationPreferences.getWeatherCity();
            currentCity = locationPreferences.getWeatherCityPinYin();
        } else {
            queryCity = locationPreferences.getCity();
            currentCity = locationPreferences.getCityPinYin();
        }

        // Must follow setContentView, because injection searches the layout that was just set.
        ButterKnife.inject(this);

        // A restored bean takes priority over the Intent extra, so rotation keeps the latest data
        // rather than the bean the screen was launched with.
        if (savedInstanceState != null) {
            weatherBean = savedInstanceState.getParcelable(EXTRA_WEATHER_BEAN);
        } else {
            weatherBean = getIntent().getParcelableExtra(EXTRA_WEATHER_BEAN);
        }

        // Runs before the bean is rendered, and also starts the network query. The cached bean is
        // shown at once and is later replaced by the callback.
        initViews();

        // A bean without a body leaves the layout's default content until a presenter callback
        // delivers data.
        if (weatherBean != null && weatherBean.getShowapi_res_body() != null) {
            showNowWeather();
            showForecast();
            showLifeIndexes();
        }

    }

    private void initViews() {

        tbLeftIcon.setOnClickListener(this);
        tbRightIcon.setOnClickListener(this);
        tvCurrentCity.setOnClickListener(this);

        tvCurrentCity.setText(currentCity);

        mScrollView.setOnScrollListener(this);
        // Example: a 600 px header and Utils.dpToPx(56) returning 168 give 432.
        headerScrollRange = getResources().getDimensionPixelOffset(R.dimen.weather_forecast_header_height) - Utils.dpToPx(56);

        // The presenter reports back through this activity's WeatherForecastView callbacks.
        presenter=new HomePresenterImpl(this);
        presenter.queryOtherCityWeather(queryCity);
        MyLog.e("WeatherForecast", "选择的城市是 " + currentCity);
    }

    /**
     * Caller must ensure weatherBean and its body are non-null; only the now section is checked
     * here.
     */
    final void showNowWeather() {
        if (weatherBean.getShowapi_res_body().getNow() != null) {

            WeatherForecastBean.ShowapiResBodyEntity.NowEntity now =
                    weatherBean.getShowapi_res_body().getNow();
            SpannableString spannableString = new SpannableString(now.getTemperature() + "°\n" +
                    WeatherForecastMap.getInstance().translateWeather(now.getWeather()));
            // For "23°\nSunny" the ° is at index 2, so the span covers indexes 3 to 9: the newline
            // and the weather word in 14 dip, while the temperature keeps the view's own size.
            int index = spannableString.toString().indexOf("°");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), index + 1,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvWeatherTemperature.setText(spannableString);
            int iconRes = Utils.getMipmapId(WeatherForecastMap.getInstance().getWeatherIconBig(now.getWeather()));
            // The big weather icon goes to the left of the text; the zeros clear the top, right
            // and bottom drawables.
            mTvWeatherTemperature.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);

            int weatherBgRes = Utils.getMipmapId(WeatherForecastMap.getInstance().getWeatherBackground(now.getWeather()));
            // Glide decodes the resource as a bitmap and center-crops it into the header, which
            // avoids stretching when the aspect ratio differs.
            Glide.with(this).load(weatherBgRes).asBitmap().centerCrop().into(mIvWeatherHeaderBg);

            // Without aqiDetail these three views keep whatever text they already showed,
            // including values from an earlier bean.
            if (now.getAqiDetail() != null) {
                mTvWeatherPM25.setText("Air Index\n" + now.getAqi());
                mTvWeatherAirQuality.setText("Air quality\n" + WeatherForecastMap.translateAirQuality(now.getAqiDetail().getQuality()));
                mTvWeatherWind.setText("Wind\n" + WeatherForecastMap.translateWindDirection(now.getWind_direction()));
            }


        }
    }

    /**
     * Forecast slots 0 to 5 are filled from F2 to F7 in order. F1 is not shown here;
     * showLifeIndexes reads only its indexes.
     */
    private void showForecast() {

        todayWeekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        showDayForecast(0, weatherBean.getShowapi_res_body().getF2());
        showDayForecast(1, weatherBean.getShowapi_res_body().getF3());
        showDayForecast(2, weatherBean.getShowapi_res_body().getF4());
        showDayForecast(3, weatherBean.getShowapi_res_body().getF5());
        showDayForecast(4, weatherBean.getShowapi_res_body().getF6());
        showDayForecast(5, weatherBean.getShowapi_res_body().getF7());
    }

    /**
     * Does nothing for a null entry or an index outside 0 to weatherViews.length - 1, so that slot
     * keeps its earlier content. Only the day_ fields of the entry are shown.
     */
    private void showDayForecast(int index, WeatherForecastBean.ShowapiResBodyEntity.WeatherInfo info) {
        if (info != null && index >= 0 && index < weatherViews.length) {
            if (index != 0) {
                // Day of week for this forecast slot, wrapped back into 1..7
                int weekday = todayWeekday + index + 1;
                // Example: todayWeekday 6 (Friday) and index 3 give 10, which wraps to 3,
                // Calendar.TUESDAY. The highest possible sum is 7 + 5 + 1 = 13, so one subtraction
                // is enough.
                if (weekday > 7) {
                    weekday = weekday - 7;
                }
                weekdayViews[index].setText(WeatherForecastMap.getWeekdayName(weekday));
            }
            weatherViews[index].setText(WeatherForecastMap.getInstance().translateWeather(info.getDay_weather()));
            weatherIconViews[index].setImageResource(Utils.getMipmapId(
                    WeatherForecastMap.getInstance().getWeatherIconBlue(info.getDay_weather())));
            temperatureViews[index].setText(info.getDay_air_temperature());
            windDirectionViews[index].setText(WeatherForecastMap.translateWindDirection(info.getDay_wind_direction()));
            windPowerViews[index].setText(WeatherForecastMap.translateWindLevel(info.getDay_wind_power()));
        }
    }

    private void showLifeIndexes() {
        if (weatherBean.getShowapi_res_body().getNow() != null) {
            WeatherForecastBean.ShowapiResBodyEntity.NowEntity now =
                    weatherBean.getShowapi_res_body().getNow();
            // Humidity is shown even when aqiDetail is missing.
            mTvWeatherHumidity.setText(formatWithLabel(now.getSd(), "Humidity"));
            if (now.getAqiDetail() != null) {
                // The label carries its own newline, so the text reads as value, blank line, then
                // PM2.5; only the label part is styled.
                mTvWeatherAirIndex.setText(formatWithLabel(now.getAqiDetail().getPm2_5(), "PM2.5\n"));
                mTvWeatherCo.setText(formatWithLabel(now.getAqiDetail().getCo(), "CO"));
            }

            // Without F1, the five index views keep their earlier text.
            if (weatherBean.getShowapi_res_body().getF1() != null) {
                WeatherForecastBean.ShowapiResBodyEntity.WeatherInfo.IndexEntity index =
                        weatherBean.getShowapi_res_body().getF1().getIndex();
                // A missing entry passes "" rather than null, so the view still shows a newline
                // and the styled label. Null data would blank the view entirely.
                if (index.getUv() != null) {
                    mTvWeatherUltravioletRays.setText(formatWithLabel(WeatherForecastMap.translateWindStrength(index.getUv().getTitle()), "UV index"));
                } else {
                    mTvWeatherUltravioletRays.setText(formatWithLabel("", "UV index"));
                }
                if (index.getClothes() != null) {
                    mTvWeatherDressingIndex.setText(formatWithLabel(WeatherForecastMap.translateTemperature(index.getClothes().getTitle()), "Dressing index"));
                } else {
                    mTvWeatherDressingIndex.setText(formatWithLabel("", "Dressing index"));
                }
                if (index.getComfort() != null) {
                    mTvWeatherComfortDegree.setText(formatWithLabel(WeatherForecastMap.translateComfort(index.getComfort().getTitle()), "Comfort index"));
                } else {
                    mTvWeatherComfortDegree.setText(formatWithLabel("", "Comfort index"));
                }
                if (index.getSports() != null) {
                    mTvWeatherExercise.setText(formatWithLabel(WeatherForecastMap.translateSuitability(index.getSports().getTitle()), "Sports"));
                } else {
                    mTvWeatherExercise.setText(formatWithLabel("", "Sports"));
                }
                if (index.getTravel() != null) {
                    mTvWeatherTourism.setText(formatWithLabel(WeatherForecastMap.translateOutdoorSuitability(index.getTravel().getTitle()), "Travel"));
                } else {
                    mTvWeatherTourism.setText(formatWithLabel("", "Travel"));
                }
            }
        }
    }

    /**
     * Builds "data\nlabel" and shrinks the label to 12 dip in textSecondary. Example: data 65 with
     * label "Humidity" gives "65\nHumidity"; the label starts at index 3 and is styled through
     * index 11. Null data returns empty text with no label.
     */
    private SpannableString formatWithLabel(Object data, String label) {
        SpannableString spannableString;
        if (data == null) {
            spannableString = new SpannableString("");
        } else {
            spannableString = new SpannableString(data + "\n" + label);
            // indexOf finds the first occurrence, so if the text of data contains the label,
            // styling starts inside the value.
            int index = spannableString.toString().indexOf(label);
            if (index != -1) {
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), index, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textSecondary)), index, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // queryCity is saved too, but onCreate restores only the bean and takes the city from
        // LocationPreferences again.
        outState.putParcelable(EXTRA_WEATHER_BEAN, weatherBean);
        outState.putString(EXTRA_LOCATION_CITY, queryCity);
    }

    @Override
    public void onGetWeatherForecastSuccess(String city, WeatherForecastBean bean) {
        if (liveActivity != null) {
            // Marks the data as changed so that finish passes this bean and city back to the
            // caller.
            hasNewWeather = true;
            this.weatherBean = bean;
            this.currentCity = city;
            tvCurrentCity.setText(currentCity);
            // Only showNowWeather is posted to the UI thread; showForecast and showLifeIndexes run
            // on whichever thread called this method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNowWeather();
                }
            });
            showForecast();
            showLifeIndexes();
        }
    }

    @Override
    public void onGetOtherCityWeatherForecastSuccess(WeatherForecastBean bean) {

        // Rejects a null bean or a missing body, so the old data stays visible. This path updates
        // neither hasNewWeather nor currentCity, so on its own it does not produce a result in
        // finish.
        if (liveActivity != null && bean != null && bean.getShowapi_res_body() != null) {
            this.weatherBean = bean;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNowWeather();
                }
            });
            showForecast();
            showLifeIndexes();
        }
    }

    @Override
    public void onGetWeatherDataFailed() {
        // The data already on screen stays as it is; only a long toast reports the failure.
        Toast.makeText(this, R.string.connect_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        float percentage = Math.max((float) (headerScrollRange - t) / headerScrollRange, 0F);
        float alpha = 1F - percentage;
        // The toolbar is hidden as soon as the content scrolls down at all, and shown again only
        // at the very top (t of 0 or less).
        if (t > 0) {
            mToolbarContainer.setVisibility(View.INVISIBLE);
        } else {
            mToolbarContainer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void finish() {
        // Without new weather, setResult is never called, so the caller receives the default
        // RESULT_CANCELED with no data.
        if (hasNewWeather) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_WEATHER_BEAN, weatherBean);
            intent.putExtra(EXTRA_LOCATION_CITY, currentCity);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * The bean goes under EXTRA_WEATHER_BEAN for onCreate to read. The launch goes through the
     * fragment, so its onActivityResult receives what finish returns.
     */
    public static void startForResultFromFragment(Context context, Fragment fragment, int requestCode,
                                                  WeatherForecastBean bean, String city) {
        Intent intent = new Intent(context, WeatherForecastActivity.class);
        intent.putExtra(EXTRA_WEATHER_BEAN, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch as the fragment variant, but the result goes to the calling activity.
     */
    public static void startForResultFromActivity(Activity activity, int requestCode, WeatherForecastBean bean, String city) {
        Intent intent = new Intent(activity, WeatherForecastActivity.class);
        intent.putExtra(EXTRA_WEATHER_BEAN, bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Acts only on an OK result for this screen's own request code with a stored pinyin. The
        // new city is then read from LocationPreferences, not from data.
        if (result == Activity.RESULT_OK && requestCode == selectCityRequestCode &&
                !TextUtils.isEmpty(locationPreferences.getWeatherCityPinYin())) {
            currentCity = locationPreferences.getWeatherCityPinYin();
            queryCity=locationPreferences.getWeatherCity();
            tvCurrentCity.setText(currentCity);

            // The reply arrives through onGetOtherCityWeatherForecastSuccess, which leaves
            // hasNewWeather unchanged.
            presenter.queryOtherCityWeather(queryCity);
        }
    }

    @Override
    public void onClick(View v) {
        // The right icon and the city label open the same city picker in mode 4 with
        // selectCityRequestCode, so both paths end in onActivityResult.
        if (v.getId() == R.id.toolbarRightIcon) {
            SelectCityActivity.startForMode(this, selectCityRequestCode, 4);
        }

        if (v.getId() == R.id.tvCurrentCity) {
            SelectCityActivity.startForMode(this, selectCityRequestCode, 4);
        }
        // Leaving through the toolbar goes through the overridden finish, so a pending result is
        // still returned.
        if (v.getId() == R.id.toolbarLeftIcon) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so that success callbacks arriving later find it null and
        // skip touching the views.
        liveActivity = null;
    }
}
