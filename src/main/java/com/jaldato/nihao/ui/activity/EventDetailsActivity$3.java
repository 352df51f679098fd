package com.jaldato.nihao.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.MyLog;

class EventDetailsActivity$3 implements View.OnLongClickListener {
    final EventDetailsActivity activity;

    EventDetailsActivity$3(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View arg0) {
        activity.setViewBackground(activity.mAddressTv, R.color.bkg_color_gray);
        MyLog.logError("TAG", "onLongClick()");
        new AlertDialog.Builder(activity).setItems(activity.menuItems, new EventDetailsActivity$3$1(this)).show();
        return true;
    }
}
