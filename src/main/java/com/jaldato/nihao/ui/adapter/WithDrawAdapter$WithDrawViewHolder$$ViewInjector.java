/*
 * Fills the bank card holder's name label and selection mark from the source's required
 * bankname_tv_id and choosed_bankcard_iv_id views, and reset empties both fields again.
 */
package com.jaldato.nihao.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class WithDrawAdapter$WithDrawViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WithDrawAdapter.WithDrawViewHolder target, Object source) {
    target.bankNameTv = (TextView) finder.findRequiredView(source, R.id.bankname_tv_id, "field 'bankNameTv'");
    target.mChooseBankCardIv = (ImageView) finder.findRequiredView(source, R.id.choosed_bankcard_iv_id, "field 'mChooseBankCardIv'");
  }

  public static void reset(WithDrawAdapter.WithDrawViewHolder target) {
    target.bankNameTv = null;
    target.mChooseBankCardIv = null;
  }
}
