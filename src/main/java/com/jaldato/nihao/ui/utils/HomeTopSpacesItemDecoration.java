/*
 * Sets spacing offsets for each item of a three-column grid from its adapter position, and leaves
 * the item at position 0 with no offsets.
 */
package com.jaldato.nihao.ui.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration spacing a three-column grid; the first item gets no offsets.
 */
public class HomeTopSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    /**
     * Instantiates a new Home top spaces item decoration.
     * @param spacing the spacing
     */
    public HomeTopSpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is the position modulo 3. Position 3 is column 0, with left spacing and right
        // spacing*2. Position 4 is column 1, with left spacing*2 and right spacing. Position 5 is
        // column 2, with spacing on both sides.
        int col = position % 3;
        if (position == 0) {

        } else {
            if (position == 0) {
                outRect.right = spacing * 2;
                outRect.left = spacing * 2;
            } else {
                if (col == 0) {
                    outRect.right = spacing * 2;
                    outRect.left = spacing;
                } else if (col == 1) {
                    outRect.right = spacing;
                    outRect.left = spacing * 2;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing;
                }

            }

            // Every item except position 0 gets the same spacing above and below.
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }
}
