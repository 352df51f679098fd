package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click handler for the add-image view. It forwards to selectImages.
 */
final class AskPostActivity$$ViewInjector$1 implements View.OnClickListener {
    final AskPostActivity activity;

    AskPostActivity$$ViewInjector$1(AskPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectImages();
    }
}
