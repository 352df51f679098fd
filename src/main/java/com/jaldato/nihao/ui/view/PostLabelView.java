/*
 * Measures and lays out the visible children with one shared wrap rule, so the height onMeasure
 * reports matches where onLayout places them. Both methods must keep the same test, or children
 * land outside the measured size. Children and rows are 8 dp apart, and each row is as tall as its
 * tallest child.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jaldato.nihao.utils.Utils;

/**
 * Flow layout for the topic labels of a post: children are placed left to right and wrap to a
 * new row when the next one does not fit. Gone children take no space.
 */
public class PostLabelView extends ViewGroup {

    private int spacing;

    public PostLabelView(Context context) {
        super(context);
        init();
    }

    public PostLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        spacing = Utils.dpToPx(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // A row's first child never wraps, so a child wider than the row gets a row of its
            // own. Example: width 300, no padding, spacing 16: children of 120 and 120 bring x to
            // 272, and a third of 40 wraps because 272 + 40 > 300.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += childWidth + spacing;
            // Drops the trailing spacing, so usedWidth ends at the right edge of the widest row.
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingBottom();
        // Only an unspecified width shrinks to the content. AT_MOST and EXACTLY both take the full
        // offered width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? usedWidth + getPaddingRight() : widthSize;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so the right limit uses its width r - l
        // rather than r.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
