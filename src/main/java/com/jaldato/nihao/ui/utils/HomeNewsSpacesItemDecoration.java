package com.jaldato.nihao.ui.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The type Home news spaces item decoration.
 */
public class HomeNewsSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    /**
     * Instantiates a new Home news spaces item decoration.
     * @param spacing the spacing
     */
    public HomeNewsSpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        // Every item, including the last, gets spacing below it. The left, top and right offsets
        // stay 0.
        outRect.bottom = spacing;
    }
}
