/*
 * Draws the 27 index entries in equal vertical slots and maps a touch's y position back to one of
 * them. onDraw and onTouchEvent split the height the same way, so the highlighted slot is the one
 * under the finger, and selectIndex is the state they share. The listener is called on each change
 * of slot while the finger moves, and once when the finger lifts or the gesture is cancelled.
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
 * Vertical A-Z index bar ("#" last, for names that start with no letter). Touching or dragging
 * over it reports the letter under the finger; lifting the finger reports onTouchAssortUP.
 */
public class AssortView extends View {

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String letter);

        void onTouchAssortUP();
    }

    private static final String[] ASSORT = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint paint = new Paint();
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int selectIndex = -1;
    private OnTouchAssortListener onTouch;

    public AssortView(Context context) {
        super(context);
        init();
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AssortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setTextSize(Utils.dpToPx(12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // Each entry gets an equal share of the height; for example, a 540 px tall view gives 20
        // px per entry.
        float interval = (float) height / ASSORT.length;
        for (int i = 0; i < ASSORT.length; i++) {
            paint.setColor(getResources().getColor(i == selectIndex ? R.color.colorPrimary : R.color.textSecondary));
            // Puts the baseline at the slot's middle plus half the text size. With 20 px slots and
            // 12 px text, y = 20 * i + 16, so "A" sits at 16.
            float y = interval * i + (interval + paint.getTextSize()) / 2;
            canvas.drawText(ASSORT[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This uses the same split as onDraw. y 250 in a 540 px view gives (int)(250 / 540 * 27) =
        // 12, which is "M". A y at or past the bottom gives 27 or more, which the range check
        // below ignores.
        int index = (int) (event.getY() / getHeight() * ASSORT.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reporting only when the slot changes keeps a drag within one letter from calling
                // the listener again.
                if (index >= 0 && index < ASSORT.length && index != selectIndex) {
                    selectIndex = index;
                    if (onTouch != null) {
                        onTouch.onTouchAssortListener(ASSORT[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes onDraw colour every entry as unselected.
                selectIndex = -1;
                if (onTouch != null) {
                    onTouch.onTouchAssortUP();
                }
                invalidate();
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the moves and the lift of
        // the gesture coming to this view.
        return true;
    }
}
