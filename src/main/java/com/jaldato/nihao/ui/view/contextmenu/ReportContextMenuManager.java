/*
 * Shows a single report menu over the activity's content view and hides it with scale animations,
 * keeping its state in one shared instance. toggleContextMenuFromView either builds the menu, adds
 * it to the root's content view and animates it open after its first layout, or starts the dismiss
 * animation. The view reference is cleared only when the menu detaches from its window, so a new
 * menu can be shown only after that. Touch events routed here start a dismissal without consuming
 * the touch.
 */
package com.jaldato.nihao.ui.view.contextmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.jaldato.nihao.utils.Utils;

public class ReportContextMenuManager implements View.OnAttachStateChangeListener, View.OnTouchListener {


    /**
     * Created on the first getInstance call; every caller shares the menu reference and the flags
     * held here.
     */
    private static ReportContextMenuManager instance;
    BaseContextMenu contextMenuView;
    /**
     * True from the start of a show until the open animation ends; show requests are ignored
     * meanwhile.
     */
    boolean isContextMenuShowing;
    boolean isContextMenuDismissing;
    boolean isShow = false;//是否展开了举报弹窗

    ReportContextMenuManager() { }

    public static ReportContextMenuManager getInstance() {
        if (instance == null) {
            instance = new ReportContextMenuManager();
        }
        return instance;
    }

    /**
     * Decides by contextMenuView alone: any non-null value, even a menu already shrinking, leads
     * to a hide request instead of a new menu.
     */
    public void toggleContextMenuFromView(View v,ReportContextMenu.OnReportContextMenuItemClickListener onMenuItemClickListener) {
        if (contextMenuView == null) {
            showContextMenuFromView(v,onMenuItemClickListener);
        } else {
            hideContextMenu();
        }
    }

    private void showContextMenuFromView(View v,ReportContextMenu.OnReportContextMenuItemClickListener onMenuItemClickListener) {
        if (!isContextMenuShowing) {
            isShow = true;
            isContextMenuShowing = true;
            contextMenuView = new ReportContextMenu(v.getContext());
            contextMenuView.bindToItem(0);
            // Registering this listener is what later clears contextMenuView when the menu leaves
            // the window.
            contextMenuView.addOnAttachStateChangeListener(this);
            ((ReportContextMenu) contextMenuView).setOnReportMenuItemClickListener(onMenuItemClickListener);
            ((ViewGroup) v.getRootView().findViewById(android.R.id.content)).addView(contextMenuView);
            contextMenuView
                    .getViewTreeObserver()
                    .addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // Removed on its first call so positioning and the open
                                    // animation run once, after the menu has a measured width.
                                    contextMenuView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    setupContextMenuInitialPosition();
                                    performShowAnimation();
                                    // Returning false cancels this drawing pass, so the menu is
                                    // not drawn at full size before its scale is set to 0.1.
                                    return false;
                                }
                            });
        }
    }

    public void setupContextMenuInitialPosition() {
        final int top = Utils.dpToPx(56);
        // Aligns the menu's right edge with the screen's right edge: a screen width of 1080 and a
        // menu width of 400 give a translation of 680. The top sits 56dp down.
        contextMenuView.setTranslationX(Utils.getScreenWidth() - contextMenuView.getWidth());
        contextMenuView.setTranslationY(top);
    }

    final void performShowAnimation() {
        // The pivot at the top-right corner makes the menu grow out of that corner, from 10% to
        // full size with a slight overshoot.
        contextMenuView.setPivotX(contextMenuView.getWidth());
        contextMenuView.setPivotY(0);
        contextMenuView.setScaleX(0.1f);
        contextMenuView.setScaleY(0.1f);
        contextMenuView
                .animate()
                .scaleX(1.f)
                .scaleY(1.f)
                .setDuration(150)
                .setInterpolator(new OvershootInterpolator())
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isContextMenuShowing = false;
                            }
                        });
    }

    /**
     * Repeated calls during a running dismissal are ignored, because the flag is reset only when
     * the animation ends.
     */
    public void hideContextMenu() {
        if (!isContextMenuDismissing) {
            isContextMenuDismissing = true;
            performDismissAnimation();
        }
    }

    /**
     * With the 100 ms start delay and 150 ms duration, the menu finishes shrinking about 250 ms
     * after the request.
     */
    private void performDismissAnimation() {
        contextMenuView.setPivotX(contextMenuView.getWidth());
        contextMenuView.setPivotY(0);

        contextMenuView
                .animate()
                .scaleX(0.1f)
                .scaleY(0.1f)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(100)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // contextMenuView may already be null here if the menu detached
                                // before the animation ended.
                                if (contextMenuView != null) {
                                    contextMenuView.dismiss();
                                }
                                isContextMenuDismissing = false;
                                isShow = false;
                            }
                        });
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    /**
     * True from the start of a show until the dismiss animation ends, so it stays true through
     * both animations.
     */
    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clearing the reference lets the next toggle create a new menu.
        contextMenuView = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(contextMenuView != null) {
            hideContextMenu();
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

}
