package com.jaldato.nihao.ui.activity;

import android.view.View;

class EventDetailsActivity$4 implements View.OnClickListener {
    final EventDetailsActivity activity;

    EventDetailsActivity$4(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventGuestActivity.start(activity, "" + activity.eventId);
    }
}
