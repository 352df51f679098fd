/*
 * Binds RecommendedActivity's list field to the view under listing_recommend_recyclerview and
 * nulls it on reset, so the activity stops referencing the list.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class RecommendedActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RecommendedActivity target, Object source) {
        target.loadMoreRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.listing_recommend_recyclerview, "field 'loadMoreRecyclerView'");
    }

    public static void reset(RecommendedActivity target) {
        target.loadMoreRecyclerView = null;
    }
}
