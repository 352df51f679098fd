// Stand-in for the maker's widget library (com.jaldato.library): a ViewPager that pages only from code, never by swiping.
package com.jaldato.library.shine.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ProhibitViewPager extends ViewPager {

    public ProhibitViewPager(Context context) {
        super(context);
    }

    public ProhibitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
