package com.easemob.applib.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.applib.utils.NotificationsSetPreferences;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMMessage;

/**
 * Sets up the chat SDK for the app and holds its notifier and settings. The app creates one
 * subclass instance in its Application.onCreate; getInstance() returns it.
 */
public abstract class HXSDKHelper {

    private static HXSDKHelper instance;

    protected Context appContext;
    private Notifier notifier;
    private Model model;
    private volatile boolean receivingEvents;

    protected HXSDKHelper() {
        instance = this;
    }

    public static HXSDKHelper getInstance() {
        return instance;
    }

    public void onInit(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMChat.getInstance().init(appContext);
        notifier = new Notifier();
        model = new Model();
    }

    /**
     * The app is ready for chat events (called once connected); notifications are posted from now
     * on.
     */
    public void notifyForRecevingEvents() {
        receivingEvents = true;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public Model getModel() {
        return model;
    }

    /** Whether a screen of the app is showing, so a new message needs no notification. */
    protected abstract boolean hasVisibleActivity();

    /** Chat settings. */
    public class Model {

        private static final String SPEAKER = "speaker";

        /** Voice messages play on the loudspeaker unless set off; on by default. */
        public boolean getSettingMsgSpeaker() {
            SharedPreferences preferences = appContext.getSharedPreferences("notificationsSetting", Context.MODE_PRIVATE);
            return preferences.getBoolean(SPEAKER, true);
        }
    }

    /** Tells the user about new messages, as the notification settings allow. */
    public class Notifier {

        private static final int NOTIFICATION_ID = 341;
        private static final String CHANNEL_ID = "chat";

        /** Vibrates and plays the notification tone, each if switched on. */
        public void viberateAndPlayTone(EMMessage message) {
            NotificationsSetPreferences settings = new NotificationsSetPreferences(appContext);
            if (settings.getVibrateStatus()) {
                Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
                }
            }
            if (settings.getSoundStatus()) {
                Ringtone ringtone = RingtoneManager.getRingtone(appContext,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                if (ringtone != null) {
                    ringtone.play();
                }
            }
        }

        /**
         * A message for a conversation that isn't open: a status bar notification naming the
         * sender when no screen of the app is showing, and the tone.
         */
        public void onNewMsg(EMMessage message) {
            if (receivingEvents && !hasVisibleActivity()) {
                NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                CharSequence appName = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= 26) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
                            NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new Notification.Builder(appContext, CHANNEL_ID);
                } else {
                    builder = new Notification.Builder(appContext);
                }
                Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                if (launch != null) {
                    builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFICATION_ID, launch,
                            PendingIntent.FLAG_UPDATE_CURRENT));
                }
                builder.setSmallIcon(appContext.getApplicationInfo().icon)
                        .setContentTitle(appName)
                        .setContentText(message.getFrom())
                        .setTicker(message.getFrom())
                        .setWhen(message.getMsgTime())
                        .setAutoCancel(true);
                manager.notify(NOTIFICATION_ID, builder.build());
            }
            viberateAndPlayTone(message);
        }
    }
}
