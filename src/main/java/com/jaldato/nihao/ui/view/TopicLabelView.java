/*
 * Wrapping row layout for label chips. onMeasure and onLayout walk the children in order, placing
 * each right of the previous one and starting a new row when it would pass the right edge. Both
 * passes start at PADDING_HOR and step by SIDE_MARGIN, so the measured row count matches the
 * laid-out rows when the view gets its measured width. Each child must contain an ImageView with
 * id iv, and tapping that image hides its child.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldato.nihao.R;

public class TopicLabelView extends ViewGroup {
    private static final int SIDE_MARGIN = 10;
    /**
     * Gap below each row; row n ends at (childHeight + TEXT_MARGIN) * n.
     */
    private static final int TEXT_MARGIN = 10;
    private static final int PADDING_VERTICAL = 5;//textview 外上下间隔
    private static final int PADDING_HOR = 10;//textview 外左右间隔


    public TopicLabelView(Context context) {
        super(context);
    }

    public TopicLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int rightP = r - l;//右侧位置
        int left = PADDING_HOR;//左侧位置
        int index = 1;//第几行(从1开始)

        int chileWidth;
        int childHeight;

        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            // A child without an ImageView of id iv fails here; the listener is set again on every
            // layout pass, replacing the previous one.
            final ImageView mClearIv = (ImageView) child.findViewById(R.id.iv);
            mClearIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    child.setVisibility(View.GONE);
                }
            });
            chileWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            //+SIDE_MARGIN 的操作，表示某个它前面是否还能并排放下一个元素，若不能开始新的一行
            int tempLeft = left + chileWidth + SIDE_MARGIN;
            // Example with width 300 and 100-pixel children: left goes 10, 120, 230, and the third
            // child's 340 exceeds 300, so it wraps with left 110 on row 2.
            if (tempLeft > rightP) {
                left = chileWidth + SIDE_MARGIN;
                index++;
            } else {
                left = tempLeft;
            }

            // With 40-pixel children, row 1 spans 10 to 50 and row 2 spans 60 to 100.
            int tempTop = (childHeight + TEXT_MARGIN) * index;
            // left already includes the trailing margin, so the first child is shifted back by
            // SIDE_MARGIN to span 10 to 110, while the next one spans 130 to 230.
            if (i == 0) {
                child.layout(left - chileWidth - SIDE_MARGIN, tempTop - childHeight, left - SIDE_MARGIN, tempTop);
            } else {
                child.layout(left - chileWidth, tempTop - childHeight, left, tempTop);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Usable width is the spec size less both side paddings, e.g. 320 gives 300, and this
        // reduced value is also reported as the measured width.
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec) - PADDING_HOR * 2;
        int childCount = getChildCount();
        int resultHeight = 0;
        int width = PADDING_HOR;
        int index = 1;
        int childWidth;
        int childHeight;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A spec of 0 is UNSPECIFIED mode with size 0, so each child reports its wanted size
            // with no parent limit.
            child.measure(0, 0);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            int tempWidth = width + childWidth + SIDE_MARGIN;
            if (tempWidth > mWidthSize) {
                index++;
                width = childWidth + SIDE_MARGIN;
            } else {
                width = tempWidth;
            }

            // Uses the last child's height times the row count, so uneven row heights are not
            // summed; with no children the height stays 0.
            resultHeight = (childHeight + TEXT_MARGIN) * index;
        }

        setMeasuredDimension(mWidthSize, resultHeight);
    }
}
