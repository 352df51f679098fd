/*
 * Wires SingleChatSettingActivity's views: it stores the toolbar and the avatar image in the
 * activity's fields and attaches click listeners to four views. Each listener is a small static
 * class that holds the activity and forwards onClick to one no-argument activity method. The
 * report, chat history and all-pictures views only get listeners and are never stored, so reset
 * clears just the two stored fields and leaves every listener attached to its view.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class SingleChatSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SingleChatSettingActivity target, Object source) {
    target.mTitle = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mTitle'");
    View view;
    // The avatar view is both stored and clickable, so one lookup serves the field and the
    // listener, and the error message names both uses.
    view = finder.findRequiredView(source, R.id.single_user_image, "field 'mUserImage' and method 'onClickHeaderImage'");
    target.mUserImage = (ImageView) view;
    view.setOnClickListener(
      new HeaderImageClick(target)
    );
    // The explicit View type argument lets setOnClickListener be called directly on the result
    // without a cast.
    finder.<View>findRequiredView(source, R.id.report, "method 'report'").setOnClickListener(
      new ReportClick(target)
    );
    finder.<View>findRequiredView(source, R.id.chat_history, "method 'chatHistory'").setOnClickListener(
      new ChatHistoryClick(target)
    );
    finder.<View>findRequiredView(source, R.id.all_pictures, "method 'allPictures'").setOnClickListener(
      new AllPicturesClick(target)
    );
  }

  public static void reset(SingleChatSettingActivity target) {
    target.mTitle = null;
    target.mUserImage = null;
  }

  /**
   * Holds a strong reference to the activity for as long as the view keeps this listener, and
   * ignores which view was clicked.
   */
  static final class HeaderImageClick implements View.OnClickListener {
    HeaderImageClick(SingleChatSettingActivity activity) {
      this.activity = activity;
    }

    private final SingleChatSettingActivity activity;

    @Override
      public void onClick(
      android.view.View view) {
        activity.onClickHeaderImage();
    }
  }

  static final class ReportClick implements View.OnClickListener {
    ReportClick(SingleChatSettingActivity activity) {
      this.activity = activity;
    }

    private final SingleChatSettingActivity activity;

    @Override
      public void onClick(
      android.view.View view) {
        activity.report();
    }
  }

  static final class ChatHistoryClick implements View.OnClickListener {
    ChatHistoryClick(SingleChatSettingActivity activity) {
      this.activity = activity;
    }

    private final SingleChatSettingActivity activity;

    @Override
      public void onClick(
      android.view.View view) {
        activity.chatHistory();
    }
  }

  static final class AllPicturesClick implements View.OnClickListener {
    AllPicturesClick(SingleChatSettingActivity activity) {
      this.activity = activity;
    }

    private final SingleChatSettingActivity activity;

    @Override
      public void onClick(
      android.view.View view) {
        activity.allPictures();
    }
  }
}
