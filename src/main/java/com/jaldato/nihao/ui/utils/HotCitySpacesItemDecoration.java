/*
 * Spaces the items of a three-column grid by adapter position, giving the outer columns a wide
 * outside edge and the first row extra top room.
 */
package com.jaldato.nihao.ui.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 热门城市
 */
public class HotCitySpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    /**
     * Instantiates a new Hot city spaces item decoration.
     * @param spacing the spacing
     */
    public HotCitySpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int col = position % 3;

        if (col == 0) {
            // Column 0 gets only a left offset of spacing*4 and column 2 only a right offset of
            // spacing*4, while column 1 gets spacing*2 on both sides.
            outRect.left = spacing * 4;

        } else if (col == 1) {
            outRect.right = spacing * 2;
            outRect.left = spacing * 2;
        } else if (col == 2) {
            outRect.right = spacing * 4;

        }

        // Positions 0 to 2 form the first row and get twice the top spacing.
        if (position >= 0 && position < 3) {
            outRect.top = spacing * 2;
        } else {
            outRect.top = spacing;
        }

        outRect.bottom = spacing;
    }
}
