package com.jaldato.nihao.ui.activity;

import android.view.View;

final class EventDetailsActivity$$ViewInjector$2 implements View.OnClickListener {
    final EventDetailsActivity activity;

    EventDetailsActivity$$ViewInjector$2(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View onClick) {
        activity.onParticipantsClick();
    }
}
