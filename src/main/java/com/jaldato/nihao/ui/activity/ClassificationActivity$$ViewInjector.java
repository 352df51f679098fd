/*
 * Binds ClassificationActivity's category grid and toolbar to its fields through the ButterKnife
 * finder, failing if an id is missing; reset sets both fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ClassificationActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final ClassificationActivity activity, Object source) {
        activity.rvClassification = (RecyclerView) finder.findRequiredView(source, R.id.classification_parent_layout, "field 'rvClassification'");
        activity.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    }

    public static void reset(ClassificationActivity activity) {
        activity.rvClassification = null;
        activity.mToolBar = null;
    }
}
