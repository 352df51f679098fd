/*
 * Looks up the toolbar, province list and loading indicator in the source and stores each in a
 * RegionProvinceActivity field; reset sets all three fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class RegionProvinceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.jaldato.nihao.ui.activity.RegionProvinceActivity target, Object source) {
    target.mTooBar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mTooBar'");
    target.mListView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.restaurants_list_rv, "field 'mListView'");
    target.mPvLoading = (com.jaldato.library.material.widget.ProgressView) finder.findRequiredView(source, R.id.loading_pv, "field 'mPvLoading'");
  }

  public static void reset(com.jaldato.nihao.ui.activity.RegionProvinceActivity target) {
    target.mTooBar = null;
    target.mListView = null;
    target.mPvLoading = null;
  }
}
