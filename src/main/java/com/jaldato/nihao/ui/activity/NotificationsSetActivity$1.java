package com.jaldato.nihao.ui.activity;

import android.view.View;

import com.jaldato.nihao.ui.view.DefaultTitleView;

/**
 * Toolbar handler for the settings screen. The left icon closes the screen and the right icon does
 * nothing.
 */
class NotificationsSetActivity$1 implements DefaultTitleView.OnClickIconListener {

     NotificationsSetActivity$1(NotificationsSetActivity activity) {
        this.activity = activity;
    }

    final NotificationsSetActivity activity;

    @Override
    public void onClickLeftIcon(View v) 
    {
        activity.finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }
}
