package com.jaldato.nihao.ui.view;

import android.view.View;

/**
 * Forwards clicks on the paypal row to onClick.
 */
final class SelectPayMethodDialog$$ViewInjector$4 implements View.OnClickListener {
  final SelectPayMethodDialog target;

  SelectPayMethodDialog$$ViewInjector$4(SelectPayMethodDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View p0) {
    target.onClick(p0);
  }
}
