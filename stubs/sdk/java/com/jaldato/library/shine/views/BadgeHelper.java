// Stand-in for the maker's widget library (com.jaldato.library): draws the text badge of the badge views.
package com.jaldato.library.shine.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

class BadgeHelper {

    private final View view;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    BadgeHelper(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    void show(String badgeText) {
        text = badgeText == null ? "" : badgeText;
        view.invalidate();
    }

    void hide() {
        text = null;
        view.invalidate();
    }

    /** A filled circle (a pill for longer text) in the top-right corner, the text in its middle. */
    void draw(Canvas canvas) {
        if (text == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        float radius = text.length() == 0 ? 4 * density : 8 * density;
        float halfWidth = Math.max(radius, textPaint.measureText(text) / 2 + 4 * density);
        float cx = view.getWidth() - halfWidth - view.getPaddingRight() / 2f;
        float cy = radius + view.getPaddingTop() / 2f;
        canvas.drawRoundRect(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius, radius, radius, circlePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
