/*
 * Looks up the toolbar and the service recycler view by id and stores them in LocationActivity's
 * actionBar and recyclerView fields, failing if either is missing; reset sets both back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class LocationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.LocationActivity target, Object source) {
    target.actionBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'actionBar'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.service_recycler, "field 'recyclerView'");
  }

  public static void reset(com.jaldato.nihao.ui.activity.LocationActivity target) {
    target.actionBar = null;
    target.recyclerView = null;
  }
}
