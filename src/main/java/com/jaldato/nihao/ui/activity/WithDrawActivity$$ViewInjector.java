/*
 * Binds WithDrawActivity's toolbar, amount field and bank-card list to their layout ids, and
 * clears them again in reset.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class WithDrawActivity$$ViewInjector {
  /**
   * All three lookups are required, so a layout missing one fails here.
   */
  public static void inject(ButterKnife.Finder finder, WithDrawActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mWithDrawEt = (EditText) finder.findRequiredView(source, R.id.withdraw_et_id, "field 'mWithDrawEt'");
    target.mRv = (RecyclerView) finder.findRequiredView(source, R.id.bankcard_rv_id, "field 'mRv'");
  }

  public static void reset(WithDrawActivity target) {
    target.mToolbar = null;
    target.mWithDrawEt = null;
    target.mRv = null;
  }
}
