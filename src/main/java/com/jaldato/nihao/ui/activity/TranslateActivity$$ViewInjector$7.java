package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for btnTranslateCopy; calls onClickTranslateCopy.
 */
final class TranslateActivity$$ViewInjector$7 implements View.OnClickListener {
  final TranslateActivity activity;

  TranslateActivity$$ViewInjector$7(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClickTranslateCopy();

  }
}
