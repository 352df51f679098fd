package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends taps on the add-image button to openImageSelector.
 */
final class PostActivity$$ViewInjector$3 implements View.OnClickListener {
    final PostActivity activity;

    PostActivity$$ViewInjector$3(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openImageSelector();
    }
}
