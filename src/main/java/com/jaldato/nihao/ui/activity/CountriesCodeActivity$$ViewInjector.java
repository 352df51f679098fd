/*
 * Binds CountriesCodeActivity's toolbar, expandable country list and letter index view by resource
 * id; reset nulls the same three fields, and every id must be present in the layout.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.AssortView;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class CountriesCodeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CountriesCodeActivity target, Object source) {
        target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mElvCountriesList = (ExpandableListView) finder.findRequiredView(source, R.id.elvCountriesList, "field 'mElvCountriesList'");
        target.mAssortView = (AssortView) finder.findRequiredView(source, R.id.assort_view, "field 'mAssortView'");
    }

    /**
     * Clears all three view references bound by inject.
     */
    public static void reset(CountriesCodeActivity target) {
        target.mToolbar = null;
        target.mElvCountriesList = null;
        target.mAssortView = null;
    }
}
