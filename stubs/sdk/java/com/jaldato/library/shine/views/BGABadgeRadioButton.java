// Stand-in for the maker's widget library (com.jaldato.library): a RadioButton that can show a text badge in its corner.
package com.jaldato.library.shine.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class BGABadgeRadioButton extends RadioButton {

    private final BadgeHelper badge = new BadgeHelper(this);

    public BGABadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the badge with this text. */
    public void showTextBadge(String badgeText) {
        badge.show(badgeText);
    }

    /** Hides the badge. */
    public void hiddenBadge() {
        badge.hide();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badge.draw(canvas);
    }
}
