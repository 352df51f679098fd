/*
 * Sends user feedback with optional pictures from a started Android service. startSendBack packs
 * the text and pictures into an Intent. onStartCommand has parseIntent store them and create the
 * presenter, then calls sendFeedBack with a device description. The FeedBackView callbacks turn
 * sending, success and failure into PostBroadcastReceiver broadcasts, and hideProgress stops the
 * service.
 */
package com.jaldato.nihao.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jaldato.nihao.presenter.FeedBackPresenter;
import com.jaldato.nihao.presenter.impl.FeedBackPresenterImpl;
import com.jaldato.nihao.ui.utils.PostBroadcastReceiver;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.FeedBackView;

import java.util.ArrayList;

public class SendBackService extends Service implements FeedBackView {

    private static final String KEY_FEEDBACK_CONTENT = "com.jaldato.nihao.feedbackContent";
    private static final String KEY_FEEDBACK_PICTURE = "com.jaldato.nihao.feedbackPicture";

    private FeedBackPresenter presenter;

    private String feedbackContent;
    private ArrayList<String> feedbackPictures;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        parseIntent(intent);

        // Feedback with null text is not sent. The device string joins model, "android", OS
        // release and app version code with plus signs, so model X on release 9 with version code
        // 42 gives "X+android+9+42".
        if (presenter != null && feedbackContent != null) {
            presenter.sendFeedBack(feedbackContent, feedbackPictures, Build.MODEL + "+android+" + Build.VERSION.RELEASE + "+" + Utils.getVersionCode(this));
        }

        // The base Service returns START_STICKY, so a restart after the process is killed can
        // deliver the null intent that parseIntent checks for.
        return super.onStartCommand(intent, flags, startId);
    }

    private void parseIntent(Intent intent) {
        if (intent == null) {
            // Reports failure using the last stored text, which is null on a fresh instance, and
            // then asks the service to stop.
            PostBroadcastReceiver.sendPostBroadcast(this, feedbackContent, PostBroadcastReceiver.STATUS_FAILURE, true);
            stopSelf();
        } else {
            if (presenter == null) {
                presenter = new FeedBackPresenterImpl(this);
            }

            feedbackContent = intent.getStringExtra(KEY_FEEDBACK_CONTENT);
            feedbackPictures = intent.getStringArrayListExtra(KEY_FEEDBACK_PICTURE);
        }
    }


    @Override
    public void onSendBackSuccess() {
        PostBroadcastReceiver.sendPostBroadcast(this, feedbackContent, PostBroadcastReceiver.STATUS_SUCCESS, true);
    }

    @Override
    public void onSendBackError() {
        PostBroadcastReceiver.sendPostBroadcast(this, feedbackContent, PostBroadcastReceiver.STATUS_FAILURE, true);
    }

    @Override
    public void showProgress() {
        PostBroadcastReceiver.sendPostBroadcast(this, feedbackContent, PostBroadcastReceiver.STATUS_SENDING, true);
    }

    @Override
    public void hideProgress() {
        // Stops as soon as the presenter hides progress; unlike PostService, no count of
        // concurrent sends is kept.
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }

        super.onDestroy();
    }

    /**
     * Entry point for callers; content must be non-null for anything to be sent.
     */
    public static void startSendBack(Context context, String content, ArrayList<String> pictures) {
        Intent intent = new Intent(context, SendBackService.class);
        intent.putExtra(KEY_FEEDBACK_CONTENT, content);
        intent.putStringArrayListExtra(KEY_FEEDBACK_PICTURE, pictures);
        context.startService(intent);
    }
}
