// Stand-in for the maker's widget library (com.jaldato.library): a TextView that springs (scales) while pressed.
package com.jaldato.library.rebound.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SpringTextView extends TextView {

    public SpringTextView(Context context) {
        super(context);
    }

    public SpringTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? 0.85f : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
