package com.jaldato.nihao.ui.view.contextmenu;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;

/**
 * Browser menu shown by BrowserContextMenuManager at the top right of the screen: refresh, copy
 * the link, open in the system browser.
 */
public class BrowserContextMenu extends LinearLayout implements View.OnClickListener {

    /**
     * -1 until bindToItem is called. It is passed back with every click.
     */
    private int feedItem = -1;
    private OnBrowserContextMenuItemClickListener onItemClickListener;
    private final TextView refreshTv;
    private final TextView copyTv;
    private final TextView browserOpenTv;

    public BrowserContextMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        ViewCompat.setElevation(this, Utils.dpToPx(4f));
        // Wrap content both ways, so the manager can right-align the menu by its measured width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshTv = addItem(R.string.context_menu_refresh);
        copyTv = addItem(R.string.copy);
        browserOpenTv = addItem(R.string.context_menu_open_in_browser);
    }

    private TextView addItem(int textRes) {
        TextView item = new TextView(getContext());
        int leftAndRightPadding = Utils.dpToPx(16);
        int topAndBottomPadding = Utils.dpToPx(12);
        item.setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
        item.setTextColor(getResources().getColor(R.color.textPrimary));
        item.setText(textRes);
        item.setClickable(true);
        item.setOnClickListener(this);
        addView(item);
        return item;
    }

    public void bindToItem(int feedItem) {
        this.feedItem = feedItem;
    }

    public void setOnBrowserMenuItemClickListener(OnBrowserContextMenuItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }
        if (v == refreshTv) {
            onItemClickListener.onRefreshClick(feedItem);
        } else if (v == copyTv) {
            onItemClickListener.onCopyClick(feedItem);
        } else if (v == browserOpenTv) {
            onItemClickListener.onBrowserOpenClick(feedItem);
        }
    }

    /**
     * The menu must still be attached. Removing it fires the manager's detach callback.
     */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(BrowserContextMenu.this);
    }

    public interface OnBrowserContextMenuItemClickListener {
        void onRefreshClick(int mContextMenuItemIndex);

        void onCopyClick(int mContextMenuItemIndex);

        void onBrowserOpenClick(int mContextMenuItemIndex);
    }
}
