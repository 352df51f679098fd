/*
 * Shows a sequence of full-screen guide images in an overlay window above the activity. setGuide
 * stores the image resource ids, and show adds a single MaterialShowcaseView to the window manager
 * with the first image. Each click on the view's button moves to the next image, and the click
 * after the last image removes the view. The isShowing flag keeps show from adding the view a
 * second time.
 */
package com.jaldato.nihao.ui.view.guide;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

public class GuideManage implements View.OnClickListener {

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mLayoutParams;
    private final MaterialShowcaseView mShowcaseView;
    private boolean isShowing = false;
    private int mPosition = 0;
    private int[] mGuideResIDs;

    public GuideManage(Activity activity) {
        mWindowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        // Translucent full-screen overlay attached to the activity's window; it takes no focus,
        // and touches outside it pass to the windows behind.
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        mShowcaseView = new MaterialShowcaseView(activity);
        mShowcaseView.setButtonOnClickListener(this);
    }

    /**
     * Varargs, so setGuide(a, b, c) stores three images shown in that order; it returns this so
     * show can be chained.
     */
    public GuideManage setGuide(int... resIDs) {
        mGuideResIDs = resIDs;
        return this;
    }

    public GuideManage show() {
        // Without ids show does nothing; mPosition starts at 0, so the first id is the first image
        // shown.
        if (!isShowing && mGuideResIDs != null) {
            isShowing = true;
            mShowcaseView.setImageBackgroundResource(mGuideResIDs[mPosition]);
            mWindowManager.addView(mShowcaseView, mLayoutParams);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        mPosition++;
        // With three ids, the third click raises mPosition to 3, equal to the length, and the view
        // is removed.
        if (mPosition == mGuideResIDs.length) {
            mWindowManager.removeViewImmediate(mShowcaseView);
        } else {
            mShowcaseView.setImageBackgroundResource(mGuideResIDs[mPosition]);
        }
    }
}
