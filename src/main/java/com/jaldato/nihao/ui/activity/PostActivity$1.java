package com.jaldato.nihao.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Decides whether the soft keyboard is open from how far the visible frame ends above the root
 * view's bottom.
 */
class PostActivity$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostActivity activity;

    PostActivity$1(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.activity.mSvPostRootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = this.activity.mSvPostRootView.getRootView().getHeight();
        // More than 15% of the root height counts as keyboard shown; with a root height of 2000
        // and a bottom of 1200, 800 > 300.
        if (screenHeight - rect.bottom > screenHeight * 0.15) {
            activity.isKeyboardShown = true;
        } else {
            activity.isKeyboardShown = false;
        }
    }
}
