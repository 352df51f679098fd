package com.jaldato.nihao.ui.activity;

import android.view.View;

import com.jaldato.nihao.ui.view.DefaultTitleView;

class AboutActivity$1 implements DefaultTitleView.OnClickIconListener {

  final AboutActivity activity;

  AboutActivity$1(AboutActivity aboutActivity) {
    activity = aboutActivity;
  }

  @Override
  public void onClickLeftIcon(View view) {
    activity.finish();
  }

  @Override
  public void onClickRightIcon(View view) {
  }

}
