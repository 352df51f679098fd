package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Sends a click on the AQI text to onClickWeatherDetail.
 */
final class HomeFragment$$ViewInjector$1 implements View.OnClickListener {
    final HomeFragment target;

    HomeFragment$$ViewInjector$1(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.target.onClickWeatherDetail();
    }
}
