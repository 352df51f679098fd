package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Sends clicks on the likes row to onClickLikes on the held activity.
 */
final class NotificationsActivity$$ViewInjector$1  implements View.OnClickListener{
    final NotificationsActivity activity;

    NotificationsActivity$$ViewInjector$1(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClickLikes();
    }
}
