/*
 * Stores two notification switches, sound and vibration, as booleans in a private
 * SharedPreferences file that each getter reads back.
 */
package com.easemob.applib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationsSetPreferences {

	private SharedPreferences mPref;

	private static final String NOTIFICATIONS_SETTING = "notificationsSetting";
	private static final String SOUND = "sound";
	private static final String VIBRATE = "vibrate";
	
	public NotificationsSetPreferences(Context cxt) {
		mPref = cxt.getSharedPreferences(NOTIFICATIONS_SETTING,
				Context.MODE_PRIVATE);
	}
	
	public void setSoundStatus(boolean status){
		SharedPreferences.Editor editor = mPref.edit();
		editor.putBoolean(SOUND, status);
		// commit writes synchronously, so the stored value is saved before the setter returns.
		editor.commit();
	}
	
	public boolean getSoundStatus(){
		// Returns true until a value has been saved, so sound starts enabled.
		return mPref.getBoolean(SOUND, true);
	}
	
	public void setVibrateStatus(boolean status){
		SharedPreferences.Editor editor = mPref.edit();
		editor.putBoolean(VIBRATE, status);
		editor.commit();
	}
	
	public boolean getVibrateStatus(){
		return mPref.getBoolean(VIBRATE, true);
	}
}
