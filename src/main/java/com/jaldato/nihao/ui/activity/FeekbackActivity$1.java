package com.jaldato.nihao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the activity it holds when a broadcast arrives.
 */
class FeekbackActivity$1 extends BroadcastReceiver {
  final FeekbackActivity activity;

  FeekbackActivity$1(FeekbackActivity activity) {
    super();
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    // Only the "finish" action closes the screen. Other actions are ignored.
    if ("finish".equals(intent.getAction())) {
      activity.finish();
    }
  }
}
