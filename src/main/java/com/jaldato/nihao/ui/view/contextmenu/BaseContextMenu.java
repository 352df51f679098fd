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
 * A column of text rows on white, shown by a menu manager at the top right of the screen. The
 * subclasses add their rows and send row clicks to their listener.
 */
abstract class BaseContextMenu extends LinearLayout implements View.OnClickListener {

    /**
     * -1 until bindToItem is called. It is passed back with the clicks.
     */
    int feedItem = -1;

    BaseContextMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        ViewCompat.setElevation(this, Utils.dpToPx(4f));
        // Wrap content both ways, so the manager can right-align the menu by its measured width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    TextView addItem(int textRes) {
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

    /**
     * The menu must still be attached. Removing it fires the manager's detach callback.
     */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
