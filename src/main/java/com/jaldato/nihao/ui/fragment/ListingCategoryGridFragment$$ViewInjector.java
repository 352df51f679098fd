/*
 * Binds the fragment's RecyclerView field to the listing_service_sort_list_rv view found in a
 * source, and reset clears it again so the fragment no longer holds it.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ListingCategoryGridFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListingCategoryGridFragment target, Object source) {
    target.rvSortList = (RecyclerView) finder.findRequiredView(source, R.id.listing_service_sort_list_rv, "field 'rvSortList'");
  }

  public static void reset(ListingCategoryGridFragment target) {
    target.rvSortList = null;
  }
}
