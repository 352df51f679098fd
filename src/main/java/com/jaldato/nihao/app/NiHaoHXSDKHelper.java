/*
 * Keeps the chat screens that registered themselves, newest first, and reports whether any is
 * left; the base helper's new-message handling posts a status bar notification only while this
 * list is empty.
 */
package com.jaldato.nihao.app;

import android.app.Activity;

import com.easemob.applib.controller.HXSDKHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's chat helper: knows which chat screens are showing.
 */
public class NiHaoHXSDKHelper extends HXSDKHelper {

    private final List<Activity> activityList = new ArrayList<>();

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    @Override
    protected boolean hasVisibleActivity() {
        return !activityList.isEmpty();
    }
}
