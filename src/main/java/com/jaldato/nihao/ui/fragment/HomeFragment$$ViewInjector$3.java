package com.jaldato.nihao.ui.fragment;

import android.view.View;

/**
 * Sends a click on the post button to onClickPost.
 */
final class HomeFragment$$ViewInjector$3 implements View.OnClickListener {
    final HomeFragment target;

    HomeFragment$$ViewInjector$3(HomeFragment homeFragment) {
        this.target = homeFragment;
    }

    @Override
    public void onClick(View view) {
        this.target.onClickPost();
    }
}
