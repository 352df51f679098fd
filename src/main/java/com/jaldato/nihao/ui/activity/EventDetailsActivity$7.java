package com.jaldato.nihao.ui.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaldato.nihao.utils.MyLog;

class EventDetailsActivity$7 implements RequestListener<String, Bitmap> {
    final EventDetailsActivity activity;

    EventDetailsActivity$7(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception arg0, String arg1, Target<Bitmap> arg2, boolean arg3) {
        MyLog.logError("onException", "Exception Message is " + (arg0 != null ? arg0.getMessage() : null));
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap arg0, String arg1, Target<Bitmap> arg2, boolean arg3, boolean arg4) {
        MyLog.logError("onResourceReady", "Resource width is " + arg0.getWidth() + "\nheight is " + arg0.getHeight());

        activity.shareUtils.addCustomizedImage(arg0);
        return false;
    }
}
