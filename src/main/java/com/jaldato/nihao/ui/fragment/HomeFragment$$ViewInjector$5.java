package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Sends a click on the translate button to onClickTranslate.
 */
final class HomeFragment$$ViewInjector$5 implements View.OnClickListener {
    final HomeFragment target;

    HomeFragment$$ViewInjector$5(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.target.onClickTranslate();
    }
}
