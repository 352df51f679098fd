/*
 * Binds the feedback screen's five views onto FeekbackActivity fields through ButterKnife's
 * Finder, and routes clicks on the add-image view to onClickAddImage through AddImageClick. inject
 * has to run once the layout is in place, because findRequiredView looks up each id in source and
 * fails when the id is missing, naming the field in the quoted text. reset nulls the same five
 * fields, so the activity no longer holds the views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.library.shine.views.DraggableGridViewPager;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class FeekbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeekbackActivity target, Object source) {
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mEditEt = (EditText) finder.findRequiredView(source, R.id.feedback_edit_et, "field 'mEditEt'");
    View view;
    // A single lookup supplies both the field and the click binding, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.feekback_add_image_iv, "field 'mFeedBackAddImageIv' and method 'onClickAddImage'");
    target.mFeedBackAddImageIv = (ImageView) view;
    view.setOnClickListener(
      new AddImageClick(target));
    target.mSelectorImageGrid = (DraggableGridViewPager) finder.findRequiredView(source, R.id.feekback_selector_image_grid, "field 'mSelectorImageGrid'");
    target.mFeedBackEditLengthTv = (TextView) finder.findRequiredView(source, R.id.feedback_edit_length_tv, "field 'mFeedBackEditLengthTv'");
  }

  public static void reset(FeekbackActivity target) {
    target.mToolbar = null;
    target.mEditEt = null;
    target.mFeedBackAddImageIv = null;
    target.mSelectorImageGrid = null;
    target.mFeedBackEditLengthTv = null;
  }

  /**
   * Keeps the target activity so that each click reaches onClickAddImage on that instance.
   */
  static final class AddImageClick implements View.OnClickListener {
    final FeekbackActivity activity;

    AddImageClick(FeekbackActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onClickAddImage();
    }
  }
}
