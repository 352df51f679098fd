/*
 * Links ForwardToGroupActivity's three view fields to views found by id, and makes clicks on the
 * group_search view call onClickSearchbar. reset nulls the fields, but the click listener stays
 * attached to the search view.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ForwardToGroupActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ForwardToGroupActivity target, Object source) {
        target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.my_groups_rv, "field 'mRecyclerView'");
        target.mTvEmptyGroup = (TextView) finder.findRequiredView(source, R.id.group_empty_tv, "field 'mTvEmptyGroup'");
        // The search view is not stored in a field; it is only looked up so the click handler can
        // be attached.
        View view = finder.findRequiredView(source, R.id.group_search, "method 'onClickSearchbar'");
        // target is final so this anonymous listener can call back into the activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                target.onClickSearchbar();
            }
        });
    }

    public static void reset(ForwardToGroupActivity target) {
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mTvEmptyGroup = null;
    }
}
