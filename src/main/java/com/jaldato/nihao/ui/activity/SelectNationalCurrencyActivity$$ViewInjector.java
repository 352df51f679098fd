/*
 * Binds the four views of the currency picker into fields of SelectNationalCurrencyActivity and
 * nulls them again in reset. ButterKnife's findRequiredView fails with an error quoting the field
 * description when an id is missing, so every id here must be present in the layout.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class SelectNationalCurrencyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.SelectNationalCurrencyActivity target, Object source) {
        target.mNationalityListElv = (android.widget.ExpandableListView) finder.findRequiredView(source,R.id.nationality_list_elv,"field 'mNationalityListElv'");
        target.mSearchEt = (android.widget.EditText) finder.findRequiredView(source,R.id.nationality_search_et,"field 'mSearchEt'");
        target.assortView = (com.jaldato.nihao.ui.view.AssortView) finder.findRequiredView(source,R.id.assort_view,"field 'assortView'");
        target.mToolbar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source,R.id.toolbar,"field 'mToolbar'");
    }
    public static void reset(com.jaldato.nihao.ui.activity.SelectNationalCurrencyActivity target) {
        target.mNationalityListElv = null;
        target.mSearchEt = null;
        target.assortView = null;
        target.mToolbar = null;
    }
}
