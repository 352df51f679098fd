// Stand-in for Umeng share's service: no share platform here, so a post shares nothing and ends with a failure
// status (40000) to its listener, on the main looper.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    /** Status of a post that was not shared (200 would be shared). */
    public static final int STATUS_NOT_SHARED = 40000;

    private final SocializeConfig config = new SocializeConfig();
    private final Map<Class<?>, UMediaObject> shareMedia = new HashMap<>();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** Sets what a post shares; it replaces the earlier content of the same kind. */
    public void setShareMedia(UMediaObject media) {
        shareMedia.put(media.getClass(), media);
    }

    public void postShare(Activity activity, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    listener.onComplete(platform, STATUS_NOT_SHARED, new SocializeEntity());
                }
            }
        });
    }
}
