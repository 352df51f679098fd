/*
 * Keeps both cursors as whole percents of the bar, with leftPercent never above rightPercent. They
 * are turned into pixels when drawn and back from pixels when touched. A touch down picks which
 * cursor to drag. Down and move events go through moveCursor, which clamps against the other
 * cursor and reports only real changes. Up or cancel ends the drag. Ages are interpolated linearly
 * from the percent and rounded to whole years.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;

/**
 * Age range bar with two cursors over ages MIN_AGE..MAX_AGE. Dragging a cursor reports its
 * position as a percent (0-100) of the bar and the age there as text; the left cursor never
 * passes the right one.
 */
public class FilterAgeBettowView extends View {

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int percent, String number);

        void onRightCursorChanged(int percent, String number);
    }

    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 60;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cursorRadius;
    private int leftPercent = 0;
    private int rightPercent = 100;
    /**
     * The cursor being dragged: 0 none, 1 left, 2 right.
     */
    private int dragging;
    private OnCursorChangeListener onCursorChangeListener;

    public FilterAgeBettowView(Context context) {
        super(context);
        init();
    }

    public FilterAgeBettowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterAgeBettowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        cursorRadius = Utils.dpToPx(10f);
        linePaint.setColor(getResources().getColor(R.color.dividing_line));
        linePaint.setStrokeWidth(Utils.dpToPx(3f));
        rangePaint.setColor(getResources().getColor(R.color.colorPrimary));
        rangePaint.setStrokeWidth(Utils.dpToPx(3f));
        cursorPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setOnCursorChangeListener(OnCursorChangeListener onCursorChangeListener) {
        this.onCursorChangeListener = onCursorChangeListener;
        // Both ends are reported once, so the listener starts with the whole range.
        onCursorChangeListener.onLeftCursorChanged(leftPercent, ageOf(leftPercent));
        onCursorChangeListener.onRightCursorChanged(rightPercent, ageOf(rightPercent));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is one cursor diameter plus vertical padding and 16 dp, subject to the
        // parent's spec. The width takes what the parent offers.
        int height = resolveSize((int) (cursorRadius * 2) + getPaddingTop() + getPaddingBottom() + Utils.dpToPx(16), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float barStart() {
        // The bar is inset by one radius at each end, so a cursor at 0 or 100 percent is drawn
        // fully inside the padding.
        return getPaddingLeft() + cursorRadius;
    }

    private float barLength() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - cursorRadius * 2;
    }

    /**
     * Example: with no padding, a 340 px width and a 20 px radius, the bar runs from 20 to 320
     * (length 300), and 50 percent maps to 20 + 150 = 170.
     */
    private float xOf(int percent) {
        return barStart() + barLength() * percent / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(barStart(), cy, barStart() + barLength(), cy, linePaint);
        canvas.drawLine(xOf(leftPercent), cy, xOf(rightPercent), cy, rangePaint);
        canvas.drawCircle(xOf(leftPercent), cy, cursorRadius, cursorPaint);
        canvas.drawCircle(xOf(rightPercent), cy, cursorRadius, cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the width leaves no room beyond the padding and one cursor diameter, the division
        // below would be by zero or a negative number, so the touch is declined.
        if (barLength() <= 0) {
            return false;
        }
        // This is the inverse of xOf, clamped to 0..100. On the bar above, x 95 gives round(75 *
        // 100 / 300) = 25, and any x left of 20 gives 0.
        int percent = Math.round((event.getX() - barStart()) * 100 / barLength());
        percent = Math.max(0, Math.min(100, percent));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer cursor is taken; when both sit together, the side of the touch decides,
                // and at the left end the right cursor is taken so it can move.
                int toLeft = Math.abs(percent - leftPercent);
                int toRight = Math.abs(percent - rightPercent);
                // Cursors at 30 and 70 with a touch at 45 give toLeft 15 and toRight 25, so the
                // left cursor is taken. Both at 50: a touch at 40 takes the left, a touch at 60
                // the right. Both at 0: the right is taken. Both at 100: the left is taken.
                dragging = toLeft < toRight || (toLeft == toRight && percent <= leftPercent && leftPercent > 0) ? 1 : 2;
                // Keeps a scrolling parent from taking the drag over.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The picked cursor jumps to the touch point at once, not only on the first move.
                moveCursor(percent);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCursor(percent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
        }
        // Other actions, such as a second finger going down, fall through to View's default
        // handling.
        return super.onTouchEvent(event);
    }

    private void moveCursor(int percent) {
        if (dragging == 1) {
            // Clamping to the other cursor keeps leftPercent <= rightPercent; the two may meet.
            percent = Math.min(percent, rightPercent);
            // Moves that stay within the same percent report nothing and do not redraw.
            if (percent != leftPercent) {
                leftPercent = percent;
                invalidate();
                if (onCursorChangeListener != null) {
                    onCursorChangeListener.onLeftCursorChanged(percent, ageOf(percent));
                }
            }
        } else if (dragging == 2) {
            percent = Math.max(percent, leftPercent);
            if (percent != rightPercent) {
                rightPercent = percent;
                invalidate();
                if (onCursorChangeListener != null) {
                    onCursorChangeListener.onRightCursorChanged(percent, ageOf(percent));
                }
            }
        }
    }

    private String ageOf(int percent) {
        // Maps 0..100 onto 18..60. 25 percent gives 18 + round(42 * 0.25) = 18 + round(10.5) = 29.
        return String.valueOf(MIN_AGE + Math.round((MAX_AGE - MIN_AGE) * percent / 100f));
    }
}
