package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Routes clicks on the ripple layout, not the process button, to onClickNext.
 */
final class PasswordActivity$$ViewInjector$1 implements View.OnClickListener {
  PasswordActivity$$ViewInjector$1(com.jaldato.nihao.ui.activity.PasswordActivity activity) {
    this.target = activity;
  }

  final com.jaldato.nihao.ui.activity.PasswordActivity target;

  @Override public void onClick(android.view.View view) {
    target.onClickNext();
  }
}
