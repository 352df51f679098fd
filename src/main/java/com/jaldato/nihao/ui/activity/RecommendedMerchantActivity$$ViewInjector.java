/*
 * Binds RecommendedMerchantActivity's title bar, load-more list and swipe-refresh container to
 * their views in source, and nulls all three on reset. Each lookup is required, so a layout
 * missing any of these ids fails at inject time.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class RecommendedMerchantActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RecommendedMerchantActivity target, Object source) {
        target.titleView = (DefaultTitleView) finder.findRequiredView(source, R.id.recommended_title, "field 'titleView'");
        target.recyclerView = (LoadMoreRecyclerView) finder.findRequiredView(source, R.id.recommended_recy, "field 'recyclerView'");
        target.swipe = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.recommended_swipe, "field 'swipe'");
    }

    public static void reset(RecommendedMerchantActivity target) {
        target.titleView = null;
        target.recyclerView = null;
        target.swipe = null;
    }
}
