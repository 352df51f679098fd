/*
 * Binds the StatusView of a home status row to HomeListAdapter.ItemViewHolder.statusView, and
 * reset clears it. Right after injection, the holder constructor registers its click and
 * long-click listeners on that view.
 */
package com.jaldato.nihao.ui.adapter;

import com.jaldato.nihao.R;

/**
 * Injector for {@link HomeListAdapter.ItemViewHolder}.
 */

public class HomeListAdapter$ItemViewHolder$$ViewInjector {

    public static void inject(butterknife.ButterKnife.Finder finder, HomeListAdapter.ItemViewHolder holder, Object source) {
        
			holder.statusView = (com.jaldato.nihao.ui.view.statusview.StatusView) finder.findRequiredView(source, R.id.home_list_status_view, "field 'statusView'");
		
        
    }

    public static void reset(HomeListAdapter.ItemViewHolder holder) {
        
			holder.statusView = null;
		
        
    }
}
