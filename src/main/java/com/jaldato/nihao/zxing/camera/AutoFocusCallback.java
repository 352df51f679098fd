/*
 * Forwards each camera auto-focus result to a handler as a delayed, one-shot message.
 */
package com.jaldato.nihao.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusCallback implements Camera.AutoFocusCallback {

  private static final String TAG = AutoFocusCallback.class.getSimpleName();

  private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

  private Handler autoFocusHandler;

  private int interval;

  /**
   * Needs calling again after each delivery, because onAutoFocus clears the handler after one use.
   */
  void setHandler(Handler autoFocusHandler, int interval) {
    this.autoFocusHandler = autoFocusHandler;
    this.interval = interval;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (autoFocusHandler != null) {
      // The interval becomes the message's what code and the success flag its boxed obj; for
      // example, interval 3 and true give what=3 and obj=Boolean.TRUE.
      Message message = autoFocusHandler.obtainMessage(interval, success);
      // Deliver the result to the handler after AUTOFOCUS_INTERVAL_MS milliseconds.
      autoFocusHandler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
      autoFocusHandler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
