/*
 * Binds the pay dialog's fee text to its field and hooks four clickable views, a dismiss control
 * and three payment-option layouts, to the dialog's single onClick method. Every hook is a
 * required lookup, so a layout missing any of the five ids fails during injection. Each of the
 * four listener classes only holds the dialog and forwards the clicked view; the dialog itself
 * tells the sources apart by view id. reset clears just the fee field and leaves the listeners on
 * their views.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class SelectPayMethodDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.view.SelectPayMethodDialog target, Object source) {
    target.mAccountFee = (TextView) finder.findRequiredView(source, R.id.account_fee, "field 'mAccountFee'");
    View view;
    // The view is used only for its listener, not stored, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.dismiss_select_pay_method_id, "method 'onClick'");
    view.setOnClickListener(
      new DismissSelectPayMethodClick(target)
    );
    view = finder.findRequiredView(source, R.id.select_yinlian_layout_id, "method 'onClick'");
    view.setOnClickListener(
      new SelectYinlianLayoutClick(target)
    );
    view = finder.findRequiredView(source, R.id.select_weixin_layout_id, "method 'onClick'");
    view.setOnClickListener(
      new SelectWeixinLayoutClick(target)
    );
    view = finder.findRequiredView(source, R.id.select_paypal_layout_id, "method 'onClick'");
    view.setOnClickListener(
      new SelectPaypalLayoutClick(target)
    );
  }

  public static void reset(com.jaldato.nihao.ui.view.SelectPayMethodDialog target) {
    target.mAccountFee = null;
  }

  /**
   * Forwards to the dialog's onClick, which for this id does nothing but dismiss.
   */
  static final class DismissSelectPayMethodClick implements View.OnClickListener {
    final SelectPayMethodDialog target;

    DismissSelectPayMethodClick(SelectPayMethodDialog target) {
      this.target = target;
    }

    @Override
    public void onClick(View view) {
      target.onClick(view);
    }
  }

  /**
   * These three forward the same way; the dialog maps each layout id to its own payment code.
   */
  static final class SelectYinlianLayoutClick implements View.OnClickListener {
    final SelectPayMethodDialog target;

    SelectYinlianLayoutClick(SelectPayMethodDialog target) {
      this.target = target;
    }

    @Override
    public void onClick(View view) {
      target.onClick(view);
    }
  }

  static final class SelectWeixinLayoutClick implements View.OnClickListener {
    final SelectPayMethodDialog target;

    SelectWeixinLayoutClick(SelectPayMethodDialog target) {
      this.target = target;
    }

    @Override
    public void onClick(View view) {
      target.onClick(view);
    }
  }

  static final class SelectPaypalLayoutClick implements View.OnClickListener {
    final SelectPayMethodDialog target;

    SelectPaypalLayoutClick(SelectPayMethodDialog target) {
      this.target = target;
    }

    @Override
    public void onClick(View view) {
      target.onClick(view);
    }
  }
}
