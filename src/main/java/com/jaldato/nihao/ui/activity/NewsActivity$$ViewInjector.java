/*
 * Binds NewsActivity's pager and title view by resource id and routes clicks on the search view to
 * newsSearch; reset clears only the two view fields.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class NewsActivity$$ViewInjector {
    /**
     * findRequiredView fails with the given description string when the id is absent from source;
     * target is final so the anonymous click listener can call it.
     */
    public static void inject(ButterKnife.Finder finder, final NewsActivity target, Object source) {
        target.mViewPager = (ViewPager) finder.findRequiredView        (source, R.id.more_news, "field 'mViewPager'");
        target.mToolbar = (DefaultTitleView) finder.findRequiredView   (source, R.id.toolbar, "field 'mToolbar'");
        View view = finder.findRequiredView(source, R.id.city_list_search_et, "method 'newsSearch'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.newsSearch();
            }
        });
    }

    public static void reset(NewsActivity target) {
        target.mViewPager = null;
        target.mToolbar = null;
    }
}
