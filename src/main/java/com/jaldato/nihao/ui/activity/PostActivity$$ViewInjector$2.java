package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends taps on the visibility label to togglePublicVisible.
 */
final class PostActivity$$ViewInjector$2 implements View.OnClickListener {
    final PostActivity activity;

    PostActivity$$ViewInjector$2(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.togglePublicVisible();
    }
}
