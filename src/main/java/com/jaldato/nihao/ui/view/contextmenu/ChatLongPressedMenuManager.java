/*
 * Keeps at most one long-press menu on screen through a lazily created shared instance. Showing
 * adds the menu to the window's content view and waits for its first layout to place it above the
 * anchor, then scales it in. Hiding scales it down and removes it from its parent. The detach
 * callback then clears contextMenuView, which lets the next toggle show a new menu. The showing
 * and dismissing flags block a second show or hide while an animation runs. onTouch hides the menu
 * on any touch of a view this manager is set on.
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

/**
 * 聊天长按菜单管理类
 */
public class ChatLongPressedMenuManager implements View.OnAttachStateChangeListener, View.OnTouchListener {
    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static ChatLongPressedMenuManager instance;

    /**
     * Non-null from show until the menu is detached; toggleContextMenuFromView uses it to choose
     * between showing and hiding.
     */
    ChatLongPressedMenu contextMenuView;
    /**
     * True from the start of a show until the grow-in animation ends.
     */
    boolean isContextMenuShowing;
    /**
     * True from the start of a hide until the shrink animation ends.
     */
    boolean isContextMenuDismissing;
    /**
     * True from the start of a show until the dismiss animation ends; isShow() returns it.
     */
    boolean isShow = false;

    private ChatLongPressedMenuManager() {
    }

    public static ChatLongPressedMenuManager getInstance() {
        if (instance == null) {
            instance = new ChatLongPressedMenuManager();
        }
        return instance;
    }

    /**
     * Hiding leaves contextMenuView set until detach. A toggle during the hide animation therefore
     * calls hideContextMenu again, and the dismissing flag ignores that call.
     */
    public void toggleContextMenuFromView(final View view, int feedItem, String[] options, ChatLongPressedMenu.OnOptionClickListener listener) {
        if (contextMenuView == null) {
            showContextMenuFromView(view, feedItem, options, listener);
        } else {
            hideContextMenu();
        }
    }

    private void showContextMenuFromView(final View view, int feedItem, String[] options, ChatLongPressedMenu.OnOptionClickListener listener) {
        if (!isContextMenuShowing) {
            isShow = true;
            isContextMenuShowing = true;

            contextMenuView = new ChatLongPressedMenu(view.getContext(), options);
            contextMenuView.bindToItem(feedItem);
            contextMenuView.addOnAttachStateChangeListener(this);
            contextMenuView.setListener(listener);

            // 将VIEW添加到页面
            ViewGroup contentParent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
            contentParent.addView(contextMenuView);
            // Placement needs measured sizes, which exist only after layout, so it runs in the
            // first pre-draw.
            contextMenuView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener is removed at once, so placement and the animation run a single
                    // time.
                    contextMenuView.getViewTreeObserver().removeOnPreDrawListener(this);
                    setupContextMenuInitialPosition(view);
                    performShowAnimation();
                    // Returning false cancels this frame's draw, so the menu is not drawn full
                    // size before the animation scales it down.
                    return false;
                }
            });
        }
    }

    /**
     * 设置菜单位置
     */
    public void setupContextMenuInitialPosition(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The menu's top is placed 56dp above the anchor's top.
        int diff = Utils.dpToPx(56);
        int x;

        int contextMenuWidth = contextMenuView.getMeasuredWidth();
        // Centers the menu over the anchor. Example: anchor at x=100, width 200, menu 160 gives
        // x=120. Both screen edges are checked.
        x = location[0] + anchorView.getMeasuredWidth() / 2 - contextMenuWidth / 2;
        // On right overflow, the menu is pulled in to end 8dp before the screen edge. For example,
        // with screen width 1080, menu width 300 and 8dp equal to 24px, x becomes 756.
        if (x + contextMenuWidth > Utils.getScreenWidth()) {  // 是否超过屏幕
            x = Utils.getScreenWidth() - contextMenuWidth - Utils.dpToPx(8);
        }
        // This check runs last, so a menu wider than the screen starts at 0 with no margin.
        if (x < 0) {
            x = 0;
        }

        // The arrow points at the anchor center minus 8dp, even when x was shifted to fit the screen.
        int arrowX = location[0] + anchorView.getMeasuredWidth() / 2 - x - Utils.dpToPx(8);
        contextMenuView.setArrowTranslationX(arrowX);
        contextMenuView.setTranslationX(x);
        contextMenuView.setTranslationY(location[1] - diff);
    }

    final void performShowAnimation() {
        // The pivot at the bottom centre makes the menu grow from the point just above the anchor.
        contextMenuView.setPivotX(contextMenuView.getMeasuredWidth() / 2);
        contextMenuView.setPivotY(contextMenuView.getMeasuredHeight());

        contextMenuView.setScaleX(0.1f);
        contextMenuView.setScaleY(0.1f);
        contextMenuView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(150)
                .setInterpolator(new OvershootInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isContextMenuShowing = false;
                    }
                });
    }

    /**
     * 隐藏菜单
     */
    public void hideContextMenu() {
        // Extra hide calls during the 100ms delay and 150ms shrink are ignored.
        if (!isContextMenuDismissing) {
            isContextMenuDismissing = true;
            performDismissAnimation();
        }
    }

    /**
     * 隐藏动画
     */
    private void performDismissAnimation() {
        contextMenuView.setPivotX(contextMenuView.getMeasuredWidth() / 2);
        contextMenuView.setPivotY(contextMenuView.getMeasuredHeight());

        contextMenuView.animate()
                .scaleX(0.1f)
                .scaleY(0.1f)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(100)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // contextMenuView is already null if the menu was detached during the
                        // animation.
                        if (contextMenuView != null)
                            contextMenuView.dismiss();
                        isShow = false;
                        isContextMenuDismissing = false;
                    }
                });
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clearing here also covers a menu removed together with its window, so the manager does
        // not stay stuck in the hide branch.
        contextMenuView = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (contextMenuView != null) {
            hideContextMenu();
        }
        // Returns false, so the touched view still handles the event normally.
        return false;
    }

}
