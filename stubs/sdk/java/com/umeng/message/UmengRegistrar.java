// Stand-in for Umeng push's registration: no push service here, so the device token is a random id made once on
// this device and kept in shared preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {

    private static final String PREFS = "umeng_push_registration";
    private static final String KEY_TOKEN = "device_token";

    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
