/*
 * Shows a swipeable guide of eight full-screen images with a dot indicator. The user can leave it
 * with the exit icon or by swiping on past the last page. initPages builds one ImageView per
 * image, and the pager adapter adds and removes those same instances rather than creating new
 * ones. A page listener tracks whether the pager rests on the last page and finishes the activity
 * from there, while a text link opens HowUseActivity.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.CirclePageIndicator;
import com.jaldato.nihao.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.user_guide_viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.user_guide_circlepageindicator)
    CirclePageIndicator mCirclePage;
    @InjectView(R.id.user_guide_exit_iv)
    ImageView mIvExit;

    private RequestManager glideManager;

    /**
     * One page per entry, in this order. The page count and the last-page check both follow from
     * this array's length through pages.
     */
    private int[] guideImages = new int[]{R.mipmap.icon_guide_post, R.mipmap.icon_guide_ask,
            R.mipmap.icon_guide_translate, R.mipmap.icon_guide_message,
            R.mipmap.icon_guide_add_events, R.mipmap.icon_guide_add_new_shop,
            R.mipmap.icon_guide_contact, R.mipmap.icon_guide_myevents};

    private List<ImageView> pages = new ArrayList<ImageView>();

    public static void start(Context context) {
        Intent intent = new Intent(context, UserGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        glideManager = Glide.with(this);

        // Logs the runtime's maximum, currently allocated and free heap sizes in bytes.
        MyLog.e("UserGuide", "应用可获得的最大内存是 " + Runtime.getRuntime().maxMemory()
                + " bytes" + "\n当前分配的内存是 " + Runtime.getRuntime().totalMemory()
                + " bytes" + "\n当前空闲内存是" + Runtime.getRuntime().freeMemory() + " bytes");

        initPages();
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ImagePageListener());
        mCirclePage.setViewPager(mViewPager);
        mIvExit.setOnClickListener(this);
        findViewById(R.id.how_to_use_nihao_tv).setOnClickListener(this);
    }

    /**
     * Fills pages once, so every page view exists up front and the adapter only reuses them.
     */
    private void initPages() {
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pages.add(imageView);
        }
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same view instance is added again when its page comes back. That needs it
            // removed from the container first, because a view can have only one parent.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.addView(pages.get(position), params);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return pages.get(position);

        }

    }

    // Closes the guide when the user keeps swiping past the last page.
    class ImagePageListener implements ViewPager.OnPageChangeListener {
        /**
         * Set when the pager settles on the last page, and cleared when it settles anywhere else.
         */
        private boolean atLastPage = false;
        /**
         * Holds the previous positionOffsetPixels; starting at -1 keeps the first callback from
         * finishing.
         */
        private int lastPosition = -1;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (mViewPager.getCurrentItem() == pages.size() - 1) {
                        atLastPage = true;
                    } else {
                        atLastPage = false;
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (atLastPage) {
                // Two callbacks in a row with a zero pixel offset, while resting on the last page,
                // close the guide. Dragging back toward the previous page gives a nonzero offset
                // and does not close it.
                if (positionOffsetPixels == 0 && lastPosition == 0) {
                    finish();
                }
            }
            lastPosition = positionOffsetPixels;
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_guide_exit_iv:
                finish();
                break;
            case R.id.how_to_use_nihao_tv:
                HowUseActivity.start(this);
                break;
        }
    }

}
