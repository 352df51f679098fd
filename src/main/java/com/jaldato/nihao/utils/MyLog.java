/*
 * Thin static wrappers over android.util.Log at error, debug and info levels, where e and logError
 * do the same thing; String.valueOf turns a null message into the text "null", so Log never
 * receives null.
 */
package com.jaldato.nihao.utils;

import android.util.Log;

/**
 * The app's log calls, handed to android.util.Log.
 */
public class MyLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
