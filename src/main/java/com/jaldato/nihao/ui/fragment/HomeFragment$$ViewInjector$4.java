package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Sends a click on the ask button to onClickAsk.
 */
final class HomeFragment$$ViewInjector$4 implements View.OnClickListener {
    final HomeFragment target;

    HomeFragment$$ViewInjector$4(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.target.onClickAsk();
    }
}
