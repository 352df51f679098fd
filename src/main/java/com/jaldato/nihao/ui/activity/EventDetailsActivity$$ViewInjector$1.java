package com.jaldato.nihao.ui.activity;

import android.view.View;

final class EventDetailsActivity$$ViewInjector$1 implements View.OnClickListener {
    final EventDetailsActivity activity;

    EventDetailsActivity$$ViewInjector$1(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View onClick) {
        activity.updateDetails(onClick);
    }
}
