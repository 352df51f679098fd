package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for btnTranslateExchange; calls onClickExchange.
 */
final class TranslateActivity$$ViewInjector$8 implements View.OnClickListener {
  final TranslateActivity activity;

  TranslateActivity$$ViewInjector$8(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onClickExchange();

  }
}
