/*
 * Shows the progress of a post as system notifications. sendPostBroadcast sends an intent carrying
 * a status code, a text and a feedback flag, and onReceive turns it into a sending, success or
 * failure notification with id 1, 2 or 3. Success and failure cancel id 1, and sending cancels id
 * 3. When the flag is set, success and failure also send a "finish" broadcast and show a centred
 * toast with an icon.
 */
package com.jaldato.nihao.ui.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaldato.nihao.R;

/**
 * The type Post broadcast receiver.
 */
public class PostBroadcastReceiver extends BroadcastReceiver {

    /**
     * The constant ACTION_POST.
     */
    public static final String ACTION_POST = "com.jaldato.nihao.broadcast.DYNAMICPOST";
    /**
     * The constant EXTRA_SEND_STATUS.
     */
    public static final String EXTRA_SEND_STATUS = "com.shine.look.weibo.sendStatu";
    /**
     * The constant EXTRA_SEND_CONTENT.
     */
    public static final String EXTRA_SEND_CONTENT = "com.shine.look.weibo.sendContent";
    /**
     * The constant STATUS_SENDING.
     */
    public static final int STATUS_SENDING = 1;
    /**
     * The constant STATUS_SUCCESS.
     */
    public static final int STATUS_SUCCESS = 2;
    /**
     * The constant STATUS_FAILURE.
     */
    public static final int STATUS_FAILURE = 3;

    /**
     * The Notification manager.
     */
    NotificationManager notificationManager;
    /**
     * Decoded once from the launcher icon and reused as the large icon of all three notifications.
     */
    private Bitmap largeIcon;

    private Toast toast;

    /**
     * Overwritten from each incoming intent before any show method reads it.
     */
    private boolean feedBack = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The manager and the icon are fetched on the first broadcast this instance receives
            // and then kept in fields.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            }
            if (largeIcon == null) {
                largeIcon = BitmapFactory.decodeResource(context.getResources(),
                                                         R.mipmap.ic_launcher);
            }
            // A missing status defaults to 0, which matches no case, so such an intent shows
            // nothing.
            int sendStatus = intent.getIntExtra(EXTRA_SEND_STATUS, 0);
            String sendContent = intent.getStringExtra(EXTRA_SEND_CONTENT);
            feedBack = intent.getBooleanExtra("isFeedBack", false);
            switch (sendStatus) {
                case STATUS_SENDING:
                    showSendingNotification(context, sendContent);
                    break;
                case STATUS_SUCCESS:
                    showSuccessNotification(context, sendContent);
                    break;
                case STATUS_FAILURE:
                    showFailureNotification(context, sendContent);
                    break;

            }
        }
    }

    private void showSendingNotification(Context context, String sendContent) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_action_post_request);
        builder.setTicker(context.getString(R.string.post_notification_sending));
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(context.getString(R.string.post_notification_sending));
        builder.setContentText(sendContent);
        // Shows an indeterminate bar; the max and current values have no effect while
        // indeterminate is true.
        builder.setProgress(100, 0, true);
        // Tapping does not remove this notification; the success and failure paths cancel id 1
        // instead.
        builder.setAutoCancel(false);
        Notification notification = builder.getNotification();
        // Removes a failure notification left from an earlier attempt before the sending one
        // appears.
        notificationManager.cancel(3);
        notificationManager.notify(1, notification);
    }

    private void showSuccessNotification(final Context context, String sendContent) {
        //在显示新的取消原来的
        notificationManager.cancel(1);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_action_done);
        builder.setTicker(context.getString(R.string.post_notification_success));
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(context.getString(R.string.post_notification_success));
        builder.setContentText(sendContent);
        Notification notification = builder.getNotification();
        notificationManager.notify(2, notification);

        if (feedBack) {
            // Sent through the application context as a broadcast with action "finish", before the
            // toast is shown.
            context.getApplicationContext().sendBroadcast(new Intent("finish"));
            showFeedBackToast(context, "FeedBack success", R.mipmap.ic_action_done);
        }

        //延时取消通知栏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after the success notification is posted and removes it. The
                // Handler was created in onReceive, so this runs on the main thread.
                if (notificationManager != null) {
                    notificationManager.cancel(2);
                }
            }

        }, 2000);

    }

    private void showFailureNotification(Context context, String sendContent) {

        notificationManager.cancel(1);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_action_error);
        builder.setTicker(context.getString(R.string.post_notification_failure));
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(context.getString(R.string.post_notification_failure));
        builder.setContentText(sendContent);
        Notification notification = builder.getNotification();
        // Unlike success, no delayed cancel is scheduled for the failure notification.
        notificationManager.notify(3, notification);
        if (feedBack) {
            context.getApplicationContext().sendBroadcast(new Intent("finish"));
            showFeedBackToast(context, "FeedBack failure", R.mipmap.ic_action_error);
        }
    }

    /**
     * The helper senders call. The extras it writes are the keys onReceive reads, and status
     * should be one of the STATUS_ constants for anything to show.
     */
    public static void sendPostBroadcast(Context context, String content, int status, boolean isFeedBack) {
        Intent intent = new Intent(ACTION_POST);
        intent.putExtra(EXTRA_SEND_STATUS, status);
        intent.putExtra(EXTRA_SEND_CONTENT, content);
        intent.putExtra("isFeedBack", isFeedBack);
        context.sendBroadcast(intent);
    }

    private void showFeedBackToast(final Context context, String message, int iconRes) {

        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastView = (LinearLayout) toast.getView();
        ImageView imageCodeProject = new ImageView(context.getApplicationContext());
        imageCodeProject.setImageResource(iconRes);
        // Inserts the icon as the first child of the toast's default view, ahead of the message;
        // the cast above requires that view to be a LinearLayout.
        toastView.addView(imageCodeProject, 0);
        toast.show();
    }
}
