/*
 * Shows a swipeable pager holding one news-list fragment, under a title bar whose left icon closes
 * the screen, plus a search view that opens NewsSearchActivity. onCreate sets the layout, wires
 * the toolbar, then fills the pager through the nested Adapter, which pairs each fragment with its
 * tab title.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.fragment.HomeNewsFragment;
import com.jaldato.nihao.ui.view.DefaultTitleView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    @InjectView(R.id.more_news)
    ViewPager mViewPager;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Runs after setContentView because it uses the injected mToolbar.
        initToolbar();

        Adapter adapter = new Adapter(getSupportFragmentManager());
        // Only one page is added, so getCount returns 1 and position 0 is the only one ever
        // requested.
        adapter.addPage(HomeNewsFragment.newInstance(), getString(R.string.news));
        mViewPager.setAdapter(adapter);
    }

    private void initToolbar() {
        mToolbar.setOnClickIconListener(this);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    }

    @OnClick(R.id.city_list_search_et)
    public void newsSearch() {
        NewsSearchActivity.start(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewsActivity.class));
    }


    /**
     * Keeps fragments and titles as parallel lists; addPage is the only writer and appends to
     * both, so index i in one always matches index i in the other, which getPageTitle relies on.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private final List<String> titles = new ArrayList<String>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
