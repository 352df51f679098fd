package com.jaldato.nihao.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class HomeFragment$$ViewInjector {
    /**
     * Binds the layout views to HomeFragment's fields and hooks up the click handlers.
     * findRequiredView fails if an id is missing from the layout. The AQI text and the weather
     * icon are both stored in fields and given click listeners.
     */
    public static void inject(ButterKnife.Finder finder, HomeFragment target, Object source) {
        target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.home_viewpager, "field 'mViewPager'");
        target.mHomeTabs = (TabLayout) finder.findRequiredView(source, R.id.home_tabs, "field 'mHomeTabs'");
        View view = finder.findRequiredView(source, R.id.tvAqiDetail, "field 'tvAqiDetail' and method 'onClickWeatherDetail'");
        target.tvAqiDetail = (TextView) view;
        view.setOnClickListener(new HomeFragment$$ViewInjector$1(target));
        view = finder.findRequiredView(source, R.id.ivWeatherIcon, "field 'ivWeatherIcon' and method 'onClickTemperature'");
        target.ivWeatherIcon = (ImageView) view;
        view.setOnClickListener(new HomeFragment$$ViewInjector$2(target));
        target.mRocketUp = (ImageButton) finder.findRequiredView(source, R.id.rocket_icon, "field 'mRocketUp'");
        // These three buttons only get click listeners; no field keeps them.
        finder.<View>findRequiredView(source, R.id.home_post_btn, "method 'onClickPost'").setOnClickListener(new HomeFragment$$ViewInjector$3(target));
        finder.<View>findRequiredView(source, R.id.home_ask_btn, "method 'onClickAsk'").setOnClickListener(new HomeFragment$$ViewInjector$4(target));
        finder.<View>findRequiredView(source, R.id.home_translate_btn, "method 'onClickTranslate'").setOnClickListener(new HomeFragment$$ViewInjector$5(target));
    }

    /**
     * Clears only the fields. The click listeners stay on their views. After this, the fragment's
     * null checks on the views are what stop late callbacks.
     */
    public static void reset(HomeFragment target) {
        target.mViewPager = null;
        target.mHomeTabs = null;
        target.tvAqiDetail = null;
        target.ivWeatherIcon = null;
        target.mRocketUp = null;
    }
}
