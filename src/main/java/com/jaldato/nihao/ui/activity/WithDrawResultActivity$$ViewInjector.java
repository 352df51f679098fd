/*
 * Binds WithDrawResultActivity's toolbar field to the view with id toolbar and clears it in reset.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class WithDrawResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WithDrawResultActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
  }

  public static void reset(WithDrawResultActivity target) {
    target.mToolbar = null;
  }
}
