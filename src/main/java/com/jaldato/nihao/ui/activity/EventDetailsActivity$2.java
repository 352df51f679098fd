package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.view.View;

class EventDetailsActivity$2 implements View.OnClickListener {
    final EventDetailsActivity activity;

    EventDetailsActivity$2(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        OtherUserInfoActivity.startAtPosition(
                (Context) activity,
                activity.eventDetails.getResult().getCi_id(),
                12);
    }
}
