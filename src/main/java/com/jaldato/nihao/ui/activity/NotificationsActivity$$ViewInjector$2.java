package com.jaldato.nihao.ui.activity;

import android.view.View;

 /**
  * Sends clicks on the comments row to onClickComments on the held activity.
  */
 final class NotificationsActivity$$ViewInjector$2  implements View.OnClickListener{
    final NotificationsActivity activity;

    NotificationsActivity$$ViewInjector$2(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClickComments();
    }
}
