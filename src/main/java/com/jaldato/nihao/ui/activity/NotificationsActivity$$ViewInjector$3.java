package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends clicks on the answers row to onClickAnswers on the held activity.
 */
final class NotificationsActivity$$ViewInjector$3  implements View.OnClickListener{
    final NotificationsActivity activity;

    NotificationsActivity$$ViewInjector$3(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClickAnswers();
    }
}
