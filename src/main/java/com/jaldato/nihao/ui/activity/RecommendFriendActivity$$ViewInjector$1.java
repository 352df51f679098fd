package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards a tap on the retry button to retryLocation.
 */
final class RecommendFriendActivity$$ViewInjector$1 implements View.OnClickListener {
    final RecommendFriendActivity activity;

    RecommendFriendActivity$$ViewInjector$1(RecommendFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.retryLocation();
    }
}
