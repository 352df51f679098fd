package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for btnRippleTranslate; calls onClickTranslate.
 */
final class TranslateActivity$$ViewInjector$4 implements View.OnClickListener {
  final TranslateActivity activity;

  TranslateActivity$$ViewInjector$4(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClickTranslate();

  }
}
