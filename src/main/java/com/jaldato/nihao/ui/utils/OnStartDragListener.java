package com.jaldato.nihao.ui.utils;

import android.support.v7.widget.RecyclerView;

/**
 * The interface On start drag listener.
 */
public interface OnStartDragListener {

    /**
     * On start drag.
     * @param viewHolder the view holder
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
