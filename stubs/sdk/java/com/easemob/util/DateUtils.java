// Stand-in for the Easemob chat SDK 2.x DateUtils: time helpers for the chat list.
package com.easemob.util;

import java.util.Locale;

public class DateUtils {
    /** Messages closer together than this share one time label. */
    private static final long CLOSE_ENOUGH_MILLIS = 30 * 1000L;

    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }

    /** Seconds as "mm:ss", e.g. 75 gives "01:15". */
    public static String toTimeBySecond(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
