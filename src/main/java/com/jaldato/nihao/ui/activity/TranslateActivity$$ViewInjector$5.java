package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for btnVoiceTranslate; calls onClickVoiceTranslate.
 */
final class TranslateActivity$$ViewInjector$5 implements View.OnClickListener {
  final TranslateActivity activity;

  TranslateActivity$$ViewInjector$5(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClickVoiceTranslate();

  }
}
