/*
 * Binds the retry button of the load-failure row to LoadFailureViewHolder.loadFailure as a plain
 * View with no cast, and reset clears it again. After this, onCreateViewHolder makes the adapter
 * the click listener of that button.
 */
package com.jaldato.nihao.ui.adapter;

import com.jaldato.nihao.R;

/**
 * Injector for {@link HomeDiscussListAdapter.LoadFailureViewHolder}.
 */

public class HomeDiscussListAdapter$LoadFailureViewHolder$$ViewInjector {

    public static void inject(butterknife.ButterKnife.Finder finder, HomeDiscussListAdapter.LoadFailureViewHolder holder, Object source) {
        
        holder.loadFailure = finder.findRequiredView(source, R.id.loaded_failure_retry_btn, "field 'loadFailure'");
        
    }

    public static void reset(HomeDiscussListAdapter.LoadFailureViewHolder holder) {
        
        holder.loadFailure = null;
        
    }
}
