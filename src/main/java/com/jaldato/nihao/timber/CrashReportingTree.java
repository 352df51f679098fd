/*
 * Drops verbose and debug logs, passes every other message to FakeCrashLibrary, and also reports
 * an attached throwable as an error or a warning, depending on the priority.
 */
package com.jaldato.nihao.timber;

import android.util.Log;

import timber.log.Timber;

/** A tree which logs important information for crash reporting. */
public class CrashReportingTree extends Timber.Tree {
  @Override protected void log(int priority, String tag, String message, Throwable t) {
    if (priority == Log.VERBOSE || priority == Log.DEBUG) {
      return;
    }

    FakeCrashLibrary.logMessage(priority, tag, message);

    // A throwable logged at INFO or ASSERT is not reported on its own; only its message goes
    // through above.
    if (t != null) {
      if (priority == Log.ERROR) {
        FakeCrashLibrary.logError(t);
      } else if (priority == Log.WARN) {
        FakeCrashLibrary.logWarning(t);
      }
    }
  }
}
