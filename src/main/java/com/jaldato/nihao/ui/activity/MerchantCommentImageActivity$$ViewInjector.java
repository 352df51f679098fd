/*
 * Binds MerchantCommentImageActivity's picture list and title bar from the source by id.
 * findRequiredView fails when either view is absent, and the strings name the field in that
 * failure. reset sets both fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MerchantCommentImageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MerchantCommentImageActivity target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    }

    public static void reset(MerchantCommentImageActivity target) {
        target.mRecyclerView = null;
        target.mToolbar = null;
    }
}
