package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Sends a click on the weather icon to onClickTemperature.
 */
final class HomeFragment$$ViewInjector$2 implements View.OnClickListener {
    final HomeFragment target;

    HomeFragment$$ViewInjector$2(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.target.onClickTemperature();
    }
}
