/*
 * Hosts the home screen: a tab strip over a ViewPager of five feed pages, a weather badge, and
 * buttons that open the post, ask and translate screens. onViewCreated builds the pager, links the
 * tabs, creates the presenter once and asks it for the weather. The presenter answers through
 * onGetWeatherForecastSuccess, which stores the city and forecast and draws the icon and
 * temperature text. Both weather views open the forecast screen for a result, and onActivityResult
 * feeds the returned forecast back through the same drawing path. The rocket button broadcasts a
 * scroll-to-top request and is shown only while the first page is current.
 */
package com.jaldato.nihao.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.WeatherForecastBean;
import com.jaldato.nihao.presenter.HomePresenter;
import com.jaldato.nihao.presenter.impl.HomePresenterImpl;
import com.jaldato.nihao.ui.activity.AskCategoryActivity;
import com.jaldato.nihao.ui.activity.PostActivity;
import com.jaldato.nihao.ui.activity.TranslateActivity;
import com.jaldato.nihao.ui.activity.WeatherForecastActivity;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.utils.WeatherForecastMap;
import com.jaldato.nihao.view.WeatherForecastView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, WeatherForecastView {

    /**
     * Shared by both weather launches and checked in onActivityResult to pick out the forecast
     * screen's answer.
     */
    private static final int WEATHER_REQUEST_CODE = 1;
    @InjectView(R.id.home_viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.home_tabs)
    TabLayout mHomeTabs;
    @InjectView(R.id.tvAqiDetail)
    TextView tvAqiDetail;
    @InjectView(R.id.ivWeatherIcon)
    ImageView ivWeatherIcon;
    @InjectView(R.id.rocket_icon)
    ImageButton mRocketUp;
    /**
     * weatherBean and locationCity stay null until a forecast arrives or the forecast screen
     * returns one; the weather click handlers forward them as they are.
     */
    private HomePresenter presenter;
    private WeatherForecastBean weatherBean;
    private String locationCity;

    /**
     * fragments and titles are parallel lists kept the same length by addFragment, so position i
     * yields a page and its tab label together. addFragment does not notify the pager, so all
     * pages are added before setAdapter.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private Context context;

        public Adapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewPager != null) {
            setupViewPager(mViewPager);
        }
        // setupWithViewPager builds one tab per adapter page, labelled from getPageTitle.
        mHomeTabs.setupWithViewPager(mViewPager);
        // The presenter is created only once per fragment instance, so a recreated view reuses it,
        // but every view creation requests the weather again.
        if (presenter == null) {
            presenter = new HomePresenterImpl(this);
        }
        presenter.queryWeather();

        mRocketUp.setOnClickListener(this);
        // onPageScrolled reports the leftmost page in view, so the rocket stays visible only while
        // the discover page is showing. Swiping from page 0 keeps it visible until page 1 fills
        // the screen and position becomes 1.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position > 0){
                    mRocketUp.setVisibility(View.INVISIBLE);
                }else {
                    mRocketUp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int j) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 设置tab的viewpager
     *
     * @param mViewPager
     */
    private void setupViewPager(ViewPager mViewPager) {
        // The adapter is built on this fragment's child fragment manager.
        Adapter adapter = new Adapter(getChildFragmentManager(), getActivity());
        // The order here fixes the page indices: 0 discover, 1 top, 2 news, 3 follow, 4 me. The
        // rocket logic above relies on discover being index 0.
        adapter.addFragment(HomeStatusFragment.newInstance(HomeStatusFragment.TYPE_HOME), getString(R.string.discover));
        adapter.addFragment(HomeTopFragment.newInstance(), getString(R.string.top));
        adapter.addFragment(HomeNewsFragment.newInstance(), getString(R.string.news));
        adapter.addFragment(HomeStatusFragment.newInstance(HomeStatusFragment.TYPE_FOLLOW), getString(R.string.Follow));
        adapter.addFragment(HomeStatusFragment.newInstance(HomeStatusFragment.TYPE_FRIEND), getString(R.string.me));
        mViewPager.setAdapter(adapter);
        // Keeps one neighbouring page on each side of the current page attached.
        mViewPager.setOffscreenPageLimit(1);
    }

    /**
     * 发贴子
     */
    @OnClick(R.id.home_post_btn)
    public void onClickPost() {
        PostActivity.start(getActivity());
    }

    /**
     * 求问
     */
    @OnClick(R.id.home_ask_btn)
    public void onClickAsk() {
        AskCategoryActivity.start(getActivity());
    }

    /**
     * 翻译
     */
    @OnClick(R.id.home_translate_btn)
    public void onClickTranslate() {
        TranslateActivity.start(getActivity());
    }

    /**
     * 气温设置weather forecast
     */
    @OnClick(R.id.ivWeatherIcon)
    public void onClickTemperature() {
        // Same launch as onClickWeatherDetail, so either weather view opens the forecast screen
        // with the last stored forecast and city.
        WeatherForecastActivity.startForResultFromFragment(getActivity(), this, WEATHER_REQUEST_CODE, weatherBean, locationCity);
    }

    /**
     * 空气质量设置weather forecast
     */
    @OnClick(R.id.tvAqiDetail)
    public void onClickWeatherDetail() {
        WeatherForecastActivity.startForResultFromFragment(getActivity(), this, WEATHER_REQUEST_CODE, weatherBean, locationCity);
    }

    /**
     * 首页获取到天气的回调函数
     *
     * @param cityName     当前城市名称
     * @param weatherBean 当前城市天气属性bean
     */
    @Override
    public void onGetWeatherForecastSuccess(String cityName, WeatherForecastBean weatherBean) {
        // Stored before the null checks, so later clicks forward this forecast even when it has no
        // current-conditions block.
        this.weatherBean = weatherBean;
        this.locationCity = cityName;
        if (weatherBean.getShowapi_res_body() != null
                && weatherBean.getShowapi_res_body().getNow() != null) {
            final WeatherForecastBean.ShowapiResBodyEntity.NowEntity nowBean = weatherBean.getShowapi_res_body().getNow();
            if (ivWeatherIcon != null){
                ivWeatherIcon.setVisibility(View.VISIBLE);
                // The weather description is mapped to an icon name, which is then resolved to a
                // mipmap resource id.
                String weatherDescribeIcon = WeatherForecastMap.getInstance().getWeatherIcon(nowBean.getWeather());
                ivWeatherIcon.setImageResource(Utils.getMipmapId(weatherDescribeIcon));
            }
            //设置气温
            String temperature = nowBean.getTemperature() + "°";
            //设置空气污染指数
            if (nowBean.getAqiDetail() != null) {
                temperature = temperature + "\nPM2.5 " + nowBean.getAqiDetail().getPm2_5();
            }
            // Shrinks the text between the degree sign and the end of "PM2.5" to 8dp and gives it
            // the PM colour. For temperature 25 and PM2.5 40 the text is "25°\nPM2.5 40": start is
            // 3 and end is 4+5=9, so the line break and the label shrink while "25°" and "40" keep
            // the view's style. Without AQI data, start and end are both 3 and the spans cover
            // nothing.
            SpannableString spannableStringPM = new SpannableString(temperature);
            int start = spannableStringPM.toString().indexOf("°") + 1;
            int end = (nowBean.getAqiDetail() != null) ? spannableStringPM.toString().indexOf("PM2.5") + "PM2.5".length() : spannableStringPM.toString().indexOf("°") + 1;
            spannableStringPM.setSpan(new AbsoluteSizeSpan(8, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringPM.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_weather_pm_text_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (tvAqiDetail != null) {
                tvAqiDetail.setVisibility(View.VISIBLE);
                tvAqiDetail.setText(spannableStringPM);
            }
        }
    }

    @Override
    public void onGetOtherCityWeatherForecastSuccess(WeatherForecastBean weatherBean) {

    }

    @Override
    public void onGetWeatherDataFailed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WEATHER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            weatherBean = data.getParcelableExtra("com.jaldato.nihao.weatherForecastBean");
            locationCity = data.getStringExtra("com.jaldato.nihao.locationCity");
            // The extras are stored even when missing, but the badge is redrawn only when both
            // values are present and both weather views are bound.
            if (locationCity != null && weatherBean != null && ivWeatherIcon != null && tvAqiDetail != null) {
                onGetWeatherForecastSuccess(locationCity, weatherBean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rocket_icon:
                scrollToTop();
                break;
            default:
                break;
        }
    }

    public void scrollToTop() {
        // The only effect here is a broadcast with this action; a list scrolls only if it has
        // registered a receiver for it.
        Intent intent = new Intent("SCROLL_TO_TOP");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
