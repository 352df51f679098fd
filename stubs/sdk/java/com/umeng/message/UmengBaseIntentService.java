// Stand-in for Umeng push's message service: each intent it is started with is handed to onMessage(Context, Intent).
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    /** Called for each incoming push message; subclasses read it from the intent. */
    protected void onMessage(Context context, Intent intent) {
    }
}
