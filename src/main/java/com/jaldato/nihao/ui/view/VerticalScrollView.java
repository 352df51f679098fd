/*
 * A ScrollView that, when a touch is released, first passes that up event to the first
 * InfiniteIndicatorLayout among the direct children of its content child, then handles the event
 * itself. It also creates a gesture detector whose scroll callback accepts drags that are mostly
 * vertical or short horizontally. Fading edges are turned off.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jaldato.library.infiniteindicator.InfiniteIndicatorLayout;
import com.jaldato.nihao.utils.Utils;

public class VerticalScrollView extends ScrollView {
    private GestureDetector mGestureDetector;

    public VerticalScrollView(Context context) {
        super(context);
        init();
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is passed on, and only to the first matching child. The scroll view
        // still processes the same event afterwards.
        if(event.getAction() == MotionEvent.ACTION_UP){
            View child = getChildAt(0);
            // Only a ViewGroup content child is searched, and only one level deep.
            if(child != null && child instanceof ViewGroup){
                ViewGroup group = (ViewGroup) child;
                for(int i=0;i<group.getChildCount();i++){
                    View v = group.getChildAt(i);
              if (v instanceof InfiniteIndicatorLayout){
                  v.dispatchTouchEvent(event);
                  break;
              }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The pixel distances are compared against 20dp converted to pixels. For example, with
            // dx=30dp and dy=10dp it returns false, and with dx=15dp and dy=10dp it returns true.
            if (Math.abs(distanceY) > Math.abs(distanceX) || Math.abs(distanceX) < Utils.dpToPx(20)) {
                return true;
            }
            return false;
        }
    }
}
