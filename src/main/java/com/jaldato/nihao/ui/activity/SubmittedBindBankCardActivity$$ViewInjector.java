/*
 * Binds SubmittedBindBankCardActivity's toolbar from the view source into mToolbar, failing with a
 * message naming the field if the toolbar id is absent, and reset clears that reference.
 */
package com.jaldato.nihao.ui.activity;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class SubmittedBindBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubmittedBindBankCardActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
  }

  public static void reset(SubmittedBindBankCardActivity target) {
    target.mToolbar = null;
  }
}
