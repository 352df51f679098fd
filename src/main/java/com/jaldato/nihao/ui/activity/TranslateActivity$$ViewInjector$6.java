package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for btnImageTranslate; calls onClickImageTranslate.
 */
final class TranslateActivity$$ViewInjector$6 implements View.OnClickListener {
  final TranslateActivity activity;

  TranslateActivity$$ViewInjector$6(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClickImageTranslate();

  }
}
