package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for original_language_container; calls onClickOriginalLanguage.
 */
final class TranslateActivity$$ViewInjector$1 implements View.OnClickListener {
  final TranslateActivity activity;

  TranslateActivity$$ViewInjector$1(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClickOriginalLanguage();

  }
}
