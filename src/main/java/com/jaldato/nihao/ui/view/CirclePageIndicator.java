/*
 * Draws one dot per adapter page and fills the dot at currentPage. setViewPager seeds currentPage
 * from the pager, and onPageSelected updates it. Nothing is drawn until setViewPager has been
 * given a pager with an adapter holding at least one page. Scroll progress is ignored, so the
 * filled dot jumps when a page is selected rather than sliding.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jaldato.nihao.R;
import com.jaldato.nihao.utils.Utils;

/**
 * A row of dots, one per page of the ViewPager given to setViewPager, centred; the current page's
 * dot is filled with the primary colour. It listens with addOnPageChangeListener, so the pager's
 * other listeners keep working.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        radius = Utils.dpToPx(3f);
        paintPage.setColor(getResources().getColor(R.color.bkg_color_gray));
        paintFill.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setViewPager(ViewPager view) {
        // Passing the pager already set returns early, so this view is not registered as its
        // listener twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must not be null. A null throws here, after the old pager's listener has already
        // been removed.
        viewPager.addOnPageChangeListener(this);
        // Only an adapter present now is observed. onDraw still reads the count of whatever
        // adapter the pager holds when it draws.
        if (viewPager.getAdapter() != null) {
            // Pages added or removed later change the number of dots.
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }
            });
        }
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Dot centres sit four radii apart, which leaves a gap of two radii between dots.
        float spacing = radius * 4;
        // Starts the row so it is centred. With a 6 px radius (spacing 24), 5 pages and a 300 px
        // width, cx = (300 - 96) / 2 = 102, and the dots fall at 102, 126, ..., 198.
        float cx = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cx + spacing * i, cy, radius, i == currentPage ? paintFill : paintPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
