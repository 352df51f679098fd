// Stand-in for the maker's widget library (com.jaldato.library): a pager of slides with page dots, optionally endless and turning by itself.
package com.jaldato.library.infiniteindicator;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jaldato.library.infiniteindicator.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class InfiniteIndicatorLayout extends FrameLayout {

    public enum IndicatorPosition {
        Center_Bottom
    }

    public interface OnPageChangeListener {
        /** position is the slide's index, 0 for the first slide added. */
        void onPageSelected(int position);
    }

    /** In endless mode the pager holds this many copies of the slides and starts in the middle. */
    private static final int LOOPS = 1000;

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager pager;
    private LinearLayout indicator;
    private boolean infinite = true;
    private long interval = 2500;
    private boolean autoCycle;
    private OnPageChangeListener onPageChangeListener;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = sliders.size();
            if (!autoCycle || count < 2) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            if (next >= pagerAdapter.getCount()) {
                next = 0;
            }
            pager.setCurrentItem(next, true);
            handler.postDelayed(this, interval);
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            int count = sliders.size();
            return infinite && count > 1 ? count * LOOPS : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = sliders.get(position % sliders.size()).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        this(context, null);
    }

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** (Re)builds the pager and the dots, with no slides. */
    public void init() {
        stopAutoCycle();
        removeAllViews();
        sliders.clear();
        pager = new ViewPager(getContext());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int index = position % sliders.size();
                updateDots(index);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(index);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        refresh();
    }

    /** Endless paging (the last slide is followed by the first) or paging from first to last only. */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        refresh();
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.requestLayout();
    }

    /** Time each slide is shown while turning by itself, in milliseconds. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void startAutoCycle() {
        autoCycle = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, interval);
    }

    public void stopAutoCycle() {
        autoCycle = false;
        handler.removeCallbacks(nextPage);
    }

    public void stopAutoScroll() {
        stopAutoCycle();
    }

    /** A finger on the slides holds the turning until it lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(nextPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoCycle) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /** Rebuilds the pages and dots and shows the first slide. */
    private void refresh() {
        pagerAdapter.notifyDataSetChanged();
        indicator.removeAllViews();
        int count = sliders.size();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                dot.setBackgroundDrawable(new ShapeDrawable(new OvalShape()));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
                params.leftMargin = params.rightMargin = dp(3);
                indicator.addView(dot, params);
            }
        }
        if (count > 0) {
            int first = pagerAdapter.getCount() > count ? count * (LOOPS / 2) : 0;
            pager.setCurrentItem(first, false);
            updateDots(0);
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ShapeDrawable dot = (ShapeDrawable) indicator.getChildAt(i).getBackground();
            dot.getPaint().setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            dot.invalidateSelf();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
