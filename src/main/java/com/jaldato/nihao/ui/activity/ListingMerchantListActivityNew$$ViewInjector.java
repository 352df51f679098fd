/*
 * Binds the four views of ListingMerchantListActivityNew from a layout source into the activity's
 * fields, and clears them again. Each cast assumes its id resolves to the matching widget type.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.lzy.ui.HeaderViewPagerLayout;

public class ListingMerchantListActivityNew$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListingMerchantListActivityNew target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its error message uses the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (DefaultTitleView) view;
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'mScrollableLayout'");
    target.mScrollableLayout = (HeaderViewPagerLayout) view;
    view = finder.findRequiredView(source, R.id.recommended_merchants_list, "field 'mRecommendedMerchants'");
    target.mRecommendedMerchants = (ListView) view;
    view = finder.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    target.mDividerView = view;
  }

  /**
   * Nulls every bound field, so the activity holds no view references after unbinding.
   */
  public static void reset(ListingMerchantListActivityNew target) {
    target.mToolbar = null;
    target.mScrollableLayout = null;
    target.mRecommendedMerchants = null;
    target.mDividerView = null;
  }
}
