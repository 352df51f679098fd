/*
 * Shows a welcome guide of three full-screen images that the user swipes through, with a page
 * indicator, and then opens the entrance screen. The image views are built once and reused by the
 * pager adapter. The guide ends either when the exit control is tapped or when the user swipes
 * past the last page. The page listener detects that swipe from a settle on the last page followed
 * by scroll callbacks with zero offset.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎介绍
 */
public class GuidancePageActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.guidance_viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.guidance_circlepageindicator)
    CirclePageIndicator mCirclePage;
    @InjectView(R.id.guidance_exit_iv)
    LinearLayout mIvExit;

    /**
     * Filled once in initImages; the adapter adds and removes these same views instead of making
     * new ones.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Sets the page order, and the last entry is the page whose overscroll ends the guide.
     */
    private int[] imageResIds = new int[]{
            R.mipmap.welcome_01,
            R.mipmap.welcome_02,
            R.mipmap.welcome_03
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance_page);

        initImages();
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ImagePageListener());
        mCirclePage.setViewPager(mViewPager);

        mIvExit.setOnClickListener(this);
    }

    private void initImages() {
        for (int i = 0; i < imageResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imageResIds[i]);
            // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is the image view itself, so the match is by identity.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the cached view; it stays in imageViews and is added again if the page
            // returns.
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // A view can have only one parent, so destroyItem must detach it before it is added
            // here again.
            container.addView(imageViews.get(position), layoutParams);
            return imageViews.get(position);
        }
    }

    class ImagePageListener implements ViewPager.OnPageChangeListener {
        /**
         * Holds the pixel offset from the previous callback, not a page. It starts at -1, so the
         * first callback cannot trigger the exit.
         */
        private int lastPosition = -1;
        private boolean scrolledToEnd = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Fires after a settle ended on the last page, once two consecutive callbacks report
            // zero offset. It then opens the entrance screen once and ends this guide.
            if (scrolledToEnd && positionOffsetPixels == 0 && lastPosition == 0) {
                // Cleared before the entrance screen starts, so later zero-offset callbacks don't
                // open it again.
                scrolledToEnd = false;
                EntranceChooseActivity.start(GuidancePageActivity.this);
                GuidancePageActivity.this.finish();
            }
            lastPosition = positionOffsetPixels;
        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_SETTLING:
                    // True only when settling on the last page, which is index 2 with three
                    // images; settling anywhere else clears it.
                    if (mViewPager.getCurrentItem() == imageViews.size() - 1) {
                        scrolledToEnd = true;
                    } else {
                        scrolledToEnd = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The exit control skips the remaining pages and goes straight to the entrance screen.
            case R.id.guidance_exit_iv:
                EntranceChooseActivity.start(GuidancePageActivity.this);
                GuidancePageActivity.this.finish();
                break;
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GuidancePageActivity.class);
        activity.startActivity(intent);
    }
}
