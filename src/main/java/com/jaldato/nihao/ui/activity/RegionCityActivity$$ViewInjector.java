/*
 * Fills the activity's toolbar, list and loading-indicator fields with views found by id through
 * the given finder. The reset method sets the same three fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class RegionCityActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, RegionCityActivity regionCityActivity, Object obj)
    {
        // findRequiredView fails at once if the id is missing, so a layout lacking any of these
        // ids breaks here rather than on a later null field.
        regionCityActivity.mTooBar = (DefaultTitleView)finder.findRequiredView(obj, R.id.toolbar, "field 'mTooBar'");
        regionCityActivity.mListView = (RecyclerView)finder.findRequiredView(obj, R.id.restaurants_list_rv, "field 'mListView'");
        regionCityActivity.mPvLoading = (ProgressView)finder.findRequiredView(obj, R.id.loading_pv, "field 'mPvLoading'");
    }

    public static void reset(RegionCityActivity regionCityActivity)
    {
        regionCityActivity.mTooBar = null;
        regionCityActivity.mListView = null;
        regionCityActivity.mPvLoading = null;
    }
}
