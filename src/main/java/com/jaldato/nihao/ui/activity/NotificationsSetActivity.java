/*
 * Settings screen with two toggles that turn notification sound and vibration on or off, stored
 * through NotificationsSetPreferences. onCreate registers this activity as the listener for both
 * toggles and then loads the stored values into them. Every later change passes through
 * onCheckedChanged, which writes the new state back to preferences. The toolbar's left icon closes
 * the screen.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.InjectView;

import com.easemob.applib.utils.NotificationsSetPreferences;
import com.jaldato.nihao.R;
import com.jaldato.nihao.app.NiHaoApplication;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NotificationsSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.notifications_set_sound)
    ToggleButton sSound;
    @InjectView(R.id.notifications_set_vibrate)
    ToggleButton sVibrate;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    /**
     * Points to this activity from onCreate until onDestroy, and onCheckedChanged uses it to skip
     * writes once the activity is destroyed.
     */
    private NotificationsSetActivity activeActivity;
    private NotificationsSetPreferences preferences;

    /**
     * Starts the screen with no extras, because all of its state comes from preferences.
     */
    public static void startNotificationsSet(Activity activity) {
        Intent intent = new Intent(activity, NotificationsSetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_set);
        activeActivity = this;
        preferences = new NotificationsSetPreferences(NiHaoApplication.getInstance());
        // The listeners are attached before the stored values are applied. If a stored value
        // differs from the toggle's current state, onCheckedChanged fires and writes that same
        // value back to preferences.
        sSound.setOnCheckedChangeListener(this);
        sVibrate.setOnCheckedChangeListener(this);
        sSound.setChecked(preferences.getSoundStatus());
        sVibrate.setChecked(preferences.getVibrateStatus());
        mToolBar.setOnClickIconListener(new CloseOnLeftIconClick(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A toggle change after onDestroy has cleared activeActivity is ignored and not saved.
        if (activeActivity != null) {
            switch (compoundButton.getId()) {
                case R.id.notifications_set_sound:
                    // The button already holds isChecked, so this setChecked does not change its
                    // state and does not trigger the callback again.
                    sSound.setChecked(isChecked);
                    preferences.setSoundStatus(isChecked);
                    break;
                case R.id.notifications_set_vibrate:
                    sVibrate.setChecked(isChecked);
                    preferences.setVibrateStatus(isChecked);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeActivity = null;
    }

    /**
     * Left icon finishes the activity it was given; the right icon does nothing.
     */
    static class CloseOnLeftIconClick implements DefaultTitleView.OnClickIconListener {

        CloseOnLeftIconClick(NotificationsSetActivity activity) {
            this.activity = activity;
        }

        final NotificationsSetActivity activity;

        @Override
        public void onClickLeftIcon(View v) 
        {
            activity.finish();
        }

        @Override
        public void onClickRightIcon(View v) {

        }
    }
}
