/*
 * Binds the view with id toolbar from the given source into HowUseActivity's mToolBar field, and
 * reset clears that field again.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class HowUseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HowUseActivity target, Object source) {
    View view;
    // The description string names the field so a missing view can be reported against it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = (DefaultTitleView) view;
  }

  public static void reset(HowUseActivity target) {
    target.mToolBar = null;
  }
}
