package com.jaldato.nihao.ui.activity;

import android.view.View;

class PostActivity$4 implements Runnable {
    final PostActivity activity;

    PostActivity$4(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void run() {
        // Any state other than GONE, INVISIBLE included, switches the panel to GONE.
        this.activity.emojiconFrame.setVisibility(this.activity.emojiconFrame.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
