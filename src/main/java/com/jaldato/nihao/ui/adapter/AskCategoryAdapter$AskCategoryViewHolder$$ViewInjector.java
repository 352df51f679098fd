/*
 * Finds the category row's image, title and question-count views by id in the source view and
 * assigns them to the holder's fields; reset nulls all three so the holder no longer refers to the
 * row's views.
 */
package com.jaldato.nihao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class AskCategoryAdapter$AskCategoryViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AskCategoryAdapter.AskCategoryViewHolder target, Object source) {
    View view;
    // Each lookup is required, and its quoted description names the target field in the error
    // ButterKnife raises when the view is missing.
    view = finder.findRequiredView(source, R.id.ivCategoryImage, "field 'mIvCategoryImage'");
    target.mIvCategoryImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvCategoryTitle, "field 'mTvCategoryTitle'");
    target.mTvCategoryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCategoryQuestionsNum, "field 'tvCategoryQuestionsNum'");
    target.tvCategoryQuestionsNum = (TextView) view;
  }

  public static void reset(AskCategoryAdapter.AskCategoryViewHolder target) {
    target.mIvCategoryImage = null;
    target.mTvCategoryTitle = null;
    target.tvCategoryQuestionsNum = null;
  }
}
