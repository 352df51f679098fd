package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends taps on the topic button to onPostTopicClick.
 */
final class PostActivity$$ViewInjector$6 implements View.OnClickListener {
    final PostActivity activity;

    PostActivity$$ViewInjector$6(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPostTopicClick(view);
    }
}
