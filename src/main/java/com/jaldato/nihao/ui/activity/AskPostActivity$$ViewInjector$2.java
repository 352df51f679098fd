package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click handler for the city row. It forwards to selectCity.
 */
final class AskPostActivity$$ViewInjector$2 implements View.OnClickListener {
    final AskPostActivity activity;

    AskPostActivity$$ViewInjector$2(AskPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectCity();
    }
}
