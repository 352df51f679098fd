package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for search_tv that forwards to onClickSearch.
 */
final class FollowActivity$$ViewInjector$1
        implements View.OnClickListener {
    final FollowActivity activity;

    FollowActivity$$ViewInjector$1(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClickSearch();
    }
}
