/*
 * Paints grid dividers under a RecyclerView's items using the theme's list divider drawable. The
 * constructor loads the drawable once, and each onDraw pass draws a horizontal strip below and a
 * vertical strip to the right of every attached child.
 */
package com.jaldato.nihao.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The type Divider grid item decoration.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] attrs = new int[]{
        android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Instantiates a new Divider grid item decoration.
     * @param context the context
     */
    public DividerGridItemDecoration(Context context) {
        // Reads the android:listDivider attribute from the context's theme, and recycles the
        // TypedArray right after taking the drawable, as TypedArray requires.
        final TypedArray array = context.obtainStyledAttributes(attrs);
        divider = array.getDrawable(0);
        array.recycle();
    }


    // Draws the horizontal and vertical dividers of every child.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * Draw horizontal dividers.
     * @param c      the canvas
     * @param parent the parent
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // Only children currently attached to the RecyclerView are visited, so dividers are drawn
        // for the laid-out items alone.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            // Extending the right edge by the divider width covers the corner where this strip
            // meets the same child's vertical strip.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // The strip starts just below the child's bottom margin and is as tall as the
            // divider's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draw vertical dividers.
     * @param c      the canvas
     * @param parent the parent
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The strip starts 2 pixels left of the child's outer right edge; with right 300, no
            // margin and a 2-pixel divider it spans 298 to 300.
            final int left = child.getRight() + params.rightMargin - 2;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
