/*
 * Binds the recycler view and the empty-state view of MessageGroupsFragment by resource id from a
 * source; reset clears both fields, so inject must run again before they are used.
 */
package com.jaldato.nihao.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class MessageGroupsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MessageGroupsFragment target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rvGroupsMessage, "field 'mRecyclerView'");
        target.viewNoMessage = finder.findRequiredView(source, R.id.request_empty_iv, "field 'viewNoMessage'");
    }

    public static void reset(MessageGroupsFragment target) {
        target.mRecyclerView = null;
        target.viewNoMessage = null;
    }
}
