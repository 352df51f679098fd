/*
 * Base for the app's activities. Each instance is registered with ActivityCollector from onCreate
 * to onDestroy and its context is wrapped by Calligraphy. Page and session events go to Umeng's
 * MobclickAgent, and ButterKnife injection runs every time a content view is set. Starting
 * activities and finishing turn off the transition animation. A touch that starts outside the
 * focused view hides the soft keyboard unless setKeyboardHideEnabled(false) was called.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.umeng.analytics.MobclickAgent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    private InputMethodManager inputMethodManager;
    /**
     * View set through setFoucusView that replaces getCurrentFocus in the outside-touch check;
     * null means the current focus is used.
     */
    private View focusView;
    private boolean keyboardHideEnabled = true;
    /**
     * While true, each resume and pause also reports a "SplashScreen" page start and end;
     * subclasses change it through setTrackSplashScreen.
     */
    private boolean trackSplashScreen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(trackSplashScreen) {
            MobclickAgent.onPageStart("SplashScreen");
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(trackSplashScreen) {
            MobclickAgent.onPageEnd("SplashScreen");
        }
        MobclickAgent.onPause(this);
    }

    protected void setTrackSplashScreen(boolean trackable) {
        trackSplashScreen = trackable;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection runs after the layout is set, so the $$ViewInjector can find the views.
        // Subclasses must call setContentView before using injected fields.
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before the activity is created lets Calligraphy apply its
        // fonts to every view inflated from it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Passing 0, 0 removes both the enter and exit animations; the same call follows each
        // start and finish below.
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        super.startActivityForResult(intent, requestCode, bundle);
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }

    // Hides the soft keyboard when a touch starts outside the focused view
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture is judged by where it begins. The event is
        // passed to super in every case, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && keyboardHideEnabled) {
            if (focusView != null) {
                if (isOutsideTouch(focusView, ev)) {
                    hideKeyboard(focusView.getWindowToken());
                }
            } else {
                // This local shadows the field and holds the focus only for this event.
                View focusView = getCurrentFocus();
                if (isOutsideTouch(focusView, ev)) {
                    hideKeyboard(focusView.getWindowToken());
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutsideTouch(View view, MotionEvent event) {
        if (view != null) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            // The view's window position is compared with the event's coordinates; the strict
            // comparisons make the edges count as outside. Example: a view at (0,100) sized 200×50
            // keeps the keyboard for a touch at (50,120) but hides it at (50,150).
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // A null view counts as inside, so with nothing focused the keyboard is left alone.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A detached view has no window token, and then the hide request is skipped.
        if (token != null) {
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
    }

    public void setKeyboardHideEnabled(boolean keyboardHideEnabled) {
        this.keyboardHideEnabled = keyboardHideEnabled;
    }

    public void setFoucusView(View view) {
        focusView = view;
    }
}
