/*
 * Binds HomeFragment's layout views to its fields and wires click listeners to its handler
 * methods. inject looks up each id in source through the ButterKnife Finder and casts the result
 * to the field's type. For each clickable view it attaches one of five small listener classes,
 * each of which forwards onClick to the matching HomeFragment method. reset nulls only the five
 * view fields; the three buttons used solely for clicks are never stored, so reset leaves them and
 * their listeners untouched.
 */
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
     * findRequiredView fails when an id is absent, and the quoted text names the field or method
     * so the error shows which binding broke. The TextView and the ImageView are each both stored
     * and made clickable, so a single lookup serves both uses.
     */
    public static void inject(ButterKnife.Finder finder, HomeFragment target, Object source) {
        target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.home_viewpager, "field 'mViewPager'");
        target.mHomeTabs = (TabLayout) finder.findRequiredView(source, R.id.home_tabs, "field 'mHomeTabs'");
        View view = finder.findRequiredView(source, R.id.tvAqiDetail, "field 'tvAqiDetail' and method 'onClickWeatherDetail'");
        target.tvAqiDetail = (TextView) view;
        view.setOnClickListener(new WeatherDetailClick(target));
        view = finder.findRequiredView(source, R.id.ivWeatherIcon, "field 'ivWeatherIcon' and method 'onClickTemperature'");
        target.ivWeatherIcon = (ImageView) view;
        view.setOnClickListener(new TemperatureClick(target));
        target.mRocketUp = (ImageButton) finder.findRequiredView(source, R.id.rocket_icon, "field 'mRocketUp'");
        finder.<View>findRequiredView(source, R.id.home_post_btn, "method 'onClickPost'").setOnClickListener(new PostClick(target));
        finder.<View>findRequiredView(source, R.id.home_ask_btn, "method 'onClickAsk'").setOnClickListener(new AskClick(target));
        finder.<View>findRequiredView(source, R.id.home_translate_btn, "method 'onClickTranslate'").setOnClickListener(new TranslateClick(target));
    }

    /**
     * Meant to follow inject. Afterwards the fragment's view fields are null, which is why
     * HomeFragment null-checks tvAqiDetail and ivWeatherIcon before touching them.
     */
    public static void reset(HomeFragment target) {
        target.mViewPager = null;
        target.mHomeTabs = null;
        target.tvAqiDetail = null;
        target.ivWeatherIcon = null;
        target.mRocketUp = null;
    }

    /**
     * Keeps a strong reference to the fragment, ignores the clicked view and calls one fixed
     * handler; the other four listener classes follow the same shape.
     */
    static final class WeatherDetailClick implements View.OnClickListener {
        final HomeFragment target;

        WeatherDetailClick(HomeFragment homeFragment) {
            this.target = homeFragment;
        }

        @Override
        public void onClick(View view) {
            this.target.onClickWeatherDetail();
        }
    }

    static final class TemperatureClick implements View.OnClickListener {
        final HomeFragment target;

        TemperatureClick(HomeFragment homeFragment) {
            this.target = homeFragment;
        }

        @Override
        public void onClick(View view) {
            this.target.onClickTemperature();
        }
    }

    static final class PostClick implements View.OnClickListener {
        final HomeFragment target;

        PostClick(HomeFragment homeFragment) {
            this.target = homeFragment;
        }

        @Override
        public void onClick(View view) {
            this.target.onClickPost();
        }
    }

    static final class AskClick implements View.OnClickListener {
        final HomeFragment target;

        AskClick(HomeFragment homeFragment) {
            this.target = homeFragment;
        }

        @Override
        public void onClick(View view) {
            this.target.onClickAsk();
        }
    }

    static final class TranslateClick implements View.OnClickListener {
        final HomeFragment target;

        TranslateClick(HomeFragment homeFragment) {
            this.target = homeFragment;
        }

        @Override
        public void onClick(View view) {
            this.target.onClickTranslate();
        }
    }
}
