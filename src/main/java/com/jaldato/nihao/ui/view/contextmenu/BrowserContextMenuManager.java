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

/**
 * Singleton that keeps at most one browser menu on screen and dismisses it on any touch it is
 * registered for. Works like ReportContextMenuManager.
 */
public class BrowserContextMenuManager implements View.OnAttachStateChangeListener, View.OnTouchListener {

    private static BrowserContextMenuManager instance;
    BrowserContextMenu contextMenuView;
    boolean isContextMenuShowing;
    boolean isContextMenuDismissing;

    private BrowserContextMenuManager() { }

    public static BrowserContextMenuManager getInstance() {
        if (instance == null) {
            instance = new BrowserContextMenuManager();
        }
        return instance;
    }

    /**
     * Opens the menu, or closes it when one is already there.
     */
    public void toggleContextMenuFromView(View v, BrowserContextMenu.OnBrowserContextMenuItemClickListener onMenuItemClickListener) {
        if (contextMenuView == null) {
            showContextMenuFromView(v, onMenuItemClickListener);
        } else {
            hideContextMenu();
        }
    }

    private void showContextMenuFromView(View v, BrowserContextMenu.OnBrowserContextMenuItemClickListener onMenuItemClickListener) {
        // Ignores a second open while the show animation is still running.
        if (!isContextMenuShowing) {
            isContextMenuShowing = true;
            contextMenuView = new BrowserContextMenu(v.getContext());
            contextMenuView.bindToItem(0);
            contextMenuView.addOnAttachStateChangeListener(this);
            contextMenuView.setOnBrowserMenuItemClickListener(onMenuItemClickListener);
            ((ViewGroup) v.getRootView().findViewById(android.R.id.content)).addView(contextMenuView);
            contextMenuView
                    .getViewTreeObserver()
                    .addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // Runs once, after layout gave the menu its width.
                                    contextMenuView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    setupContextMenuInitialPosition();
                                    performShowAnimation();
                                    return false;
                                }
                            });
        }
    }

    private void setupContextMenuInitialPosition() {
        // Right-aligned to the screen edge, below a 56dp title bar.
        contextMenuView.setTranslationX(Utils.getScreenWidth() - contextMenuView.getWidth());
        contextMenuView.setTranslationY(Utils.dpToPx(56));
    }

    private void performShowAnimation() {
        // Grows out of the top-right corner.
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

    public void hideContextMenu() {
        // Nothing to hide when no menu is open; repeated calls while dismissing are ignored.
        if (contextMenuView != null && !isContextMenuDismissing) {
            isContextMenuDismissing = true;
            performDismissAnimation();
        }
    }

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
                                // Detach may already have nulled the field.
                                if (contextMenuView != null) {
                                    contextMenuView.dismiss();
                                }
                                isContextMenuDismissing = false;
                            }
                        });
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clearing the reference lets the next toggle open a new menu.
        contextMenuView = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (contextMenuView != null) {
            hideContextMenu();
        }
        return false;
    }
}
