// Stand-in for the maker's widget library (com.jaldato.library): the material progress indicator, an indeterminate ProgressBar.
package com.jaldato.library.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressView extends ProgressBar {

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    /** Shows the view with its spinner running. */
    public void start() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
