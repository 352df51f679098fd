/*
 * Binds ProfileCategoryGridFragment's only view field: inject looks up the RecyclerView by id in
 * the root object through the finder and casts it, and reset nulls it so the fragment no longer
 * holds the view.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ProfileCategoryGridFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final ProfileCategoryGridFragment profileCategoryGridFragment, final Object o) {
        profileCategoryGridFragment.rvSortList = (RecyclerView)finder.findRequiredView(o, R.id.listing_service_sort_list_rv, "field 'rvSortList'");
    }
    
    public static void reset(final ProfileCategoryGridFragment profileCategoryGridFragment) {
        profileCategoryGridFragment.rvSortList = null;
    }
}
