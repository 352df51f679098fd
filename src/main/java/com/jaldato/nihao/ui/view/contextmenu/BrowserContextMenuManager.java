package com.jaldato.nihao.ui.view.contextmenu;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Singleton that keeps at most one browser menu on screen and dismisses it on any touch it is
 * registered for. Places, animates and dismisses it as ReportContextMenuManager does.
 */
public class BrowserContextMenuManager extends ReportContextMenuManager {

    private static BrowserContextMenuManager instance;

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
            BrowserContextMenu menu = new BrowserContextMenu(v.getContext());
            menu.setOnBrowserMenuItemClickListener(onMenuItemClickListener);
            contextMenuView = menu;
            contextMenuView.bindToItem(0);
            contextMenuView.addOnAttachStateChangeListener(this);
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

    @Override
    public void hideContextMenu() {
        // Nothing to hide when no menu is open.
        if (contextMenuView != null) {
            super.hideContextMenu();
        }
    }
}
