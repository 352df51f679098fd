// Stand-in for Umeng push's statistics tracker: no push service here, so a click is only logged.
package com.umeng.message;

import android.content.Context;

import com.umeng.common.message.Log;
import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d("UTrack", "message clicked: " + msg.title);
    }
}
