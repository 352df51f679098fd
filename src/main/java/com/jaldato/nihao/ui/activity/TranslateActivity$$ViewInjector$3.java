package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for btnTranslateDelete; calls onClickTranslateDelete.
 */
final class TranslateActivity$$ViewInjector$3 implements View.OnClickListener {
  final TranslateActivity activity;

  TranslateActivity$$ViewInjector$3(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClickTranslateDelete();

  }
}
