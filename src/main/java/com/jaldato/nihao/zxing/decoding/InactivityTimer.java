/*
 * Finishes the given activity when no call to onActivity() comes within five minutes. It does this
 * by queuing one delayed Runnable on a Handler bound to the main looper. The constructor starts
 * the first countdown, and shutdown() cancels it without finishing the activity.
 */
package com.jaldato.nihao.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan. onActivity() restarts the count; shutdown() stops it.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        // The pending task is removed first, so at most one countdown is ever queued and each call
        // restarts the full five minutes.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
