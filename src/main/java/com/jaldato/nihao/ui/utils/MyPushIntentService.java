package com.jaldato.nihao.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.common.message.Log;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * The type My push intent service.
 */
public class MyPushIntentService extends UmengBaseIntentService {


    /**
     * The constant TAG.
     */
    private static final String TAG = MyPushIntentService.class.getName();

    // Handles an incoming push message
    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            // A missing or malformed "body" extra throws here. The catch below only logs it, so no
            // toast is shown.
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            // The click is tracked before logging and the toast, so a failure further down does
            // not undo it.
            UTrack.getInstance(context).trackMsgClick(msg);
            Log.d(TAG, "message=" + message);      //消息体
            Log.d(TAG, "custom=" + msg.custom);       //自定义消息的内容
            Log.d(TAG, "title=" + msg.title);        //通知标题
            Log.d(TAG, "text=" + msg.text);         //通知内容

            // This runs on the service's worker thread, whose looper ends with the service, so the
            // toast is shown from the main thread.
            final String custom = msg.custom;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyPushIntentService.this, custom, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
