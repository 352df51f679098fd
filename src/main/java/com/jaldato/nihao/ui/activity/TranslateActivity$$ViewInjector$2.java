package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for target_language_container; calls onClickTargetLanguage.
 */
final class TranslateActivity$$ViewInjector$2 implements View.OnClickListener {
  final TranslateActivity activity;

  TranslateActivity$$ViewInjector$2(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClickTargetLanguage();

  }
}
