/*
 * Binds three views of the EventGuestActivity layout into the activity's fields by id: the title
 * bar, the pull-to-refresh container and the paged guest list. Each is cast to its field's type. A
 * view missing from the layout makes findRequiredView fail with the quoted field name, and reset
 * nulls all three fields.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.LoadMoreRecyclerView;

public class EventGuestActivity$$ViewInjector {
    @SuppressWarnings("all")
    public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.EventGuestActivity target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.guest_bar, "field 'guestBar'");
      target.guestBar = (DefaultTitleView) view;
      view = finder.findRequiredView(source, R.id.guest_sw, "field 'mSwipeRefresh'");
      target.mSwipeRefresh = (SwipeRefreshLayout) view;
      view = finder.findRequiredView(source, R.id.guest_body, "field 'recyclert'");
      target.recyclert = (LoadMoreRecyclerView) view;
    }

    @SuppressWarnings("all")
    public static void reset(com.jaldato.nihao.ui.activity.EventGuestActivity target) {
      target.guestBar = null;
      target.mSwipeRefresh = null;
      target.recyclert = null;
    }
}
