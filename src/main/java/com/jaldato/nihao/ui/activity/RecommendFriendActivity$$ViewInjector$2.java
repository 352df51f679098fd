package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Forwards a tap on the OK button to submitFollow.
 */
final class RecommendFriendActivity$$ViewInjector$2 implements View.OnClickListener {
    final RecommendFriendActivity activity;

    RecommendFriendActivity$$ViewInjector$2(RecommendFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitFollow();
    }
}
