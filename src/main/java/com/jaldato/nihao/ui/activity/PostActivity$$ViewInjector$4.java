package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends taps on the add-location button to onLocateClick.
 */
final class PostActivity$$ViewInjector$4 implements View.OnClickListener {
    final PostActivity activity;

    PostActivity$$ViewInjector$4(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onLocateClick();
    }
}
