/*
 * LinearLayout subclass with no added behaviour. Each constructor passes its arguments unchanged
 * to the matching LinearLayout constructor, so children are laid out exactly as in a plain
 * LinearLayout.
 */
package com.jaldato.nihao.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 发现文章分享的view
 */
public class DiscoverShareView extends LinearLayout {

    public DiscoverShareView(Context context) {
        super(context);
    }

    public DiscoverShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from Lollipop, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DiscoverShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
