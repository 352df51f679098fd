/*
 * Binds the holder's product button to its view by id when ButterKnife.inject runs in the holder
 * constructor; reset clears it. A missing view makes findRequiredView fail, naming the quoted
 * field.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.Button;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

// Generated code from Butter Knife. Do not modify!
public class RechargeAdapter$ProductViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RechargeAdapter.ProductViewHolder target, Object source) {
    target.mBtnProduct = (Button) finder.findRequiredView(source, R.id.product_btn, "field 'mBtnProduct'");
  }

  public static void reset(RechargeAdapter.ProductViewHolder target) {
    target.mBtnProduct = null;
  }
}
