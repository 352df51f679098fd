package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends taps on the delete-location view to clearLocation.
 */
final class PostActivity$$ViewInjector$1 implements View.OnClickListener {
    final PostActivity activity;

    PostActivity$$ViewInjector$1(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clearLocation();
    }
}
