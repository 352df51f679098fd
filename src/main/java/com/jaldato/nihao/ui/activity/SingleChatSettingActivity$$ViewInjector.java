package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class SingleChatSettingActivity$$ViewInjector {
  /**
   * Binds mTitle and mUserImage and attaches one click listener per handler; each listener keeps
   * the target activity reachable while its view lives.
   */
  public static void inject(ButterKnife.Finder finder, final SingleChatSettingActivity target, Object source) {
    target.mTitle = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.single_user_image, "field 'mUserImage' and method 'onClickHeaderImage'");
    target.mUserImage = (ImageView) view;
    view.setOnClickListener(
      new SingleChatSettingActivity$$ViewInjector$1(target)
    );
    // The report, chat history and all pictures views only get listeners; no field keeps them.
    finder.<View>findRequiredView(source, R.id.report, "method 'report'").setOnClickListener(
      new SingleChatSettingActivity$$ViewInjector$2(target)
    );
    finder.<View>findRequiredView(source, R.id.chat_history, "method 'chatHistory'").setOnClickListener(
      new SingleChatSettingActivity$$ViewInjector$3(target)
    );
    finder.<View>findRequiredView(source, R.id.all_pictures, "method 'allPictures'").setOnClickListener(
      new SingleChatSettingActivity$$ViewInjector$4(target)
    );
  }

  /**
   * Clears fields only; the click listeners stay attached to their views.
   */
  public static void reset(SingleChatSettingActivity target) {
    target.mTitle = null;
    target.mUserImage = null;
  }
}
