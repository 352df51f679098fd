/*
 * Uses each group id directly as a preference key. A group that was never set reads as not muted.
 */
package com.jaldato.nihao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldato.nihao.app.NiHaoApplication;

/**
 * Wraps the "group_mute" preference file: which chat groups are muted, keyed by group id.
 */
public class GroupMutePreferences {

    private static final String PREFS_NAME = "group_mute";

    private final SharedPreferences preferences;

    public GroupMutePreferences() {
        preferences = NiHaoApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isMuted(String groupId) {
        return preferences.getBoolean(groupId, false);
    }

    public void setMuted(String groupId, boolean muted) {
        // Committed at once. Setting false keeps the entry instead of removing it.
        preferences.edit().putBoolean(groupId, muted).commit();
    }
}
