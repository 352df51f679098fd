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
 * Report menu shown by ReportContextMenuManager at the top right of the screen: "Report" and
 * "Share" rows.
 */
public class ReportContextMenu extends LinearLayout implements View.OnClickListener {

    /**
     * -1 until bindToItem is called. It is passed back with a report click.
     */
    private int feedItem = -1;
    private OnReportContextMenuItemClickListener onItemClickListener;
    private final TextView reportTv;
    private final TextView shareTv;

    public ReportContextMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        ViewCompat.setElevation(this, Utils.dpToPx(4f));
        // Wrap content both ways, so the manager can right-align the menu by its measured width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        reportTv = addItem(R.string.report);
        shareTv = addItem(R.string.context_menu_share);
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

    public void setOnReportMenuItemClickListener(OnReportContextMenuItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }
        if (v == reportTv) {
            onItemClickListener.onReportClick(feedItem);
        } else if (v == shareTv) {
            onItemClickListener.onShareClick();
        }
    }

    /**
     * The menu must still be attached. Removing it fires the manager's detach callback.
     */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(ReportContextMenu.this);
    }

    public interface OnReportContextMenuItemClickListener {
        void onReportClick(int position);

        void onShareClick();
    }
}
