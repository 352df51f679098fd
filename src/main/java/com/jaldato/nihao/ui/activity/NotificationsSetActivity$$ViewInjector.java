/*
 * Looks up the sound toggle, the vibrate toggle and the toolbar of a NotificationsSetActivity by
 * id and stores them in its fields. reset sets the same three fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NotificationsSetActivity$$ViewInjector {

    /**
     * Any id missing from source makes findRequiredView fail with the quoted field name, and a
     * wrong widget type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, NotificationsSetActivity activity, Object source) {

        activity.sSound = (ToggleButton) finder.findRequiredView(source, R.id.notifications_set_sound, "field 'sSound'");
        activity.sVibrate = (ToggleButton) finder.findRequiredView(source, R.id.notifications_set_vibrate, "field 'sVibrate'");
        activity.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    }

    public static void reset(NotificationsSetActivity activity) {
        activity.sSound = null;
        activity.sVibrate = null;
        activity.mToolBar = null;
    }
}
