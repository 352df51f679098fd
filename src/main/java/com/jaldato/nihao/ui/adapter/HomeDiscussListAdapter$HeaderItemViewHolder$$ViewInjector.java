/*
 * Fills and clears the two views of the discussion list header: the StatusView that shows the
 * status and the TextView with the comment count. inject must finish before onCreateViewHolder
 * sets the StatusView's click listener and display type, because both calls act on statusView.
 */
package com.jaldato.nihao.ui.adapter;

import com.jaldato.nihao.R;

/**
 * Injector for {@link HomeDiscussListAdapter.HeaderItemViewHolder}.
 */

public class HomeDiscussListAdapter$HeaderItemViewHolder$$ViewInjector {

    public static void inject(butterknife.ButterKnife.Finder finder, HomeDiscussListAdapter.HeaderItemViewHolder holder, Object source) {
        
			holder.statusView = (com.jaldato.nihao.ui.view.statusview.StatusView) finder.findRequiredView(source, R.id.home_list_status_view, "field 'statusView'");
		
        
        holder.tvDiscussNum = (android.widget.TextView) finder.findRequiredView(source, R.id.home_discover_discuss_num_tv, "field 'tvDiscussNum'");
        
    }

    public static void reset(HomeDiscussListAdapter.HeaderItemViewHolder holder) {
        
			holder.statusView = null;
		
        
        holder.tvDiscussNum = null;
        
    }
}
