package com.jaldato.nihao.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;

class EventDetailsActivity$6 extends MaterialDialog.ButtonCallback {
    final EventDetailsActivity activity;

    EventDetailsActivity$6(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        try {
            activity.message.setText(R.string.listing_event_btn);
            activity.setMessageState(R.color.bkg_color_yellow, true);
            activity.isRegistered = false;
            //Cancel current user guest
            activity.detailsPresenter.quxiaoDeatails(activity.eventId,activity.userId);
        }catch(Exception e){

        }

    }
}
