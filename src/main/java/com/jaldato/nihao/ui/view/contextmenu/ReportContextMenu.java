/*
 * Builds a menu with two rows, report above share, and sends a tap on either row to one listener.
 * The report callback receives the value from bindToItem. The share callback takes no argument.
 */
package com.jaldato.nihao.ui.view.contextmenu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaldato.nihao.R;

/**
 * Report menu shown by ReportContextMenuManager at the top right of the screen: "Report" and
 * "Share" rows.
 */
public class ReportContextMenu extends BaseContextMenu {

    /**
     * Null until set. While it is null, taps are ignored.
     */
    private OnReportContextMenuItemClickListener onItemClickListener;
    private final TextView reportTv;
    private final TextView shareTv;

    public ReportContextMenu(Context context) {
        super(context);
        reportTv = addItem(R.string.report);
        shareTv = addItem(R.string.context_menu_share);
    }

    public void setOnReportMenuItemClickListener(OnReportContextMenuItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }
        // Views are matched by reference to the two rows built in the constructor.
        if (v == reportTv) {
            onItemClickListener.onReportClick(feedItem);
        } else if (v == shareTv) {
            onItemClickListener.onShareClick();
        }
    }

    /**
     * position is the value passed to bindToItem, or -1 if nothing was bound.
     */
    public interface OnReportContextMenuItemClickListener {
        void onReportClick(int position);

        void onShareClick();
    }
}
