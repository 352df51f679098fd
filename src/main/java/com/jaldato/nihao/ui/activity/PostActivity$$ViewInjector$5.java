package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends taps on the emoji button to toggleEmojiconPanel.
 */
final class PostActivity$$ViewInjector$5 implements View.OnClickListener {
    final PostActivity activity;

    PostActivity$$ViewInjector$5(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleEmojiconPanel();
    }
}
