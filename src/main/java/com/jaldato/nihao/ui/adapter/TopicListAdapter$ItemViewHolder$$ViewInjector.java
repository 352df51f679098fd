/*
 * Binds the item holder's statusView field to the required home_list_status_view view found in the
 * source, and reset sets that field back to null.
 */
package com.jaldato.nihao.ui.adapter;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.statusview.StatusView;

public class TopicListAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TopicListAdapter.ItemViewHolder target, Object source) {
    target.statusView = (StatusView) finder.findRequiredView(source, R.id.home_list_status_view, "field 'statusView'");
  }

  public static void reset(TopicListAdapter.ItemViewHolder target) {
    target.statusView = null;
  }
}
