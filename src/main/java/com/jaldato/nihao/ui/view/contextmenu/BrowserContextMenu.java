/*
 * Builds a menu with three rows, from top to bottom refresh, copy and open in browser, and sends a
 * tap on any row to one listener along with the index stored by bindToItem. onClick compares views
 * by reference, so each row field must hold the exact view that addItem returned.
 */
package com.jaldato.nihao.ui.view.contextmenu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaldato.nihao.R;

/**
 * Browser menu shown by BrowserContextMenuManager at the top right of the screen: refresh, copy
 * the link, open in the system browser.
 */
public class BrowserContextMenu extends BaseContextMenu {

    /**
     * Null until set. While it is null, taps on the rows do nothing. BrowserContextMenuManager
     * sets it right after construction.
     */
    private OnBrowserContextMenuItemClickListener onItemClickListener;
    private final TextView refreshTv;
    private final TextView copyTv;
    private final TextView browserOpenTv;

    public BrowserContextMenu(Context context) {
        super(context);
        // addItem appends each row below the previous one, so the order of these calls sets the
        // order of the rows.
        refreshTv = addItem(R.string.context_menu_refresh);
        copyTv = addItem(R.string.copy);
        browserOpenTv = addItem(R.string.context_menu_open_in_browser);
    }

    public void setOnBrowserMenuItemClickListener(OnBrowserContextMenuItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }
        // Matches by reference against the three stored rows. Any other view gets no callback.
        if (v == refreshTv) {
            onItemClickListener.onRefreshClick(feedItem);
        } else if (v == copyTv) {
            onItemClickListener.onCopyClick(feedItem);
        } else if (v == browserOpenTv) {
            onItemClickListener.onBrowserOpenClick(feedItem);
        }
    }

    /**
     * Each method receives the value passed to bindToItem, or -1 if it was never called.
     * BrowserContextMenuManager binds 0 before it shows the menu.
     */
    public interface OnBrowserContextMenuItemClickListener {
        void onRefreshClick(int mContextMenuItemIndex);

        void onCopyClick(int mContextMenuItemIndex);

        void onBrowserOpenClick(int mContextMenuItemIndex);
    }
}
