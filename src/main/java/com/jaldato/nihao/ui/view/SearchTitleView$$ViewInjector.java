/*
 * Binds the search title's three views to the fields of a SearchTitleView and wires the click
 * handlers for the left icon and right text. The owner calls inject once its layout is inflated,
 * and reset clears the same fields.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jaldato.library.rebound.widget.SpringImageView;
import com.jaldato.library.rebound.widget.SpringTextView;
import com.jaldato.nihao.R;

public class SearchTitleView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.view.SearchTitleView target, Object source) {
    View view;
    // A required lookup, so a layout without this id fails here instead of leaving the field null;
    // the same view both fills the field and gets the click listener.
    view = finder.findRequiredView(source, R.id.default_left_icon_iv, "field 'ivLeftIcon' and method 'onClickLeftIcon'");
    target.ivLeftIcon = (SpringImageView) view;
    view.setOnClickListener(
      new LeftIconClick(target)
    );
    target.etKeyWord = (EditText) finder.findRequiredView(source, R.id.category_keyword_search_et, "field 'etKeyWord'");
    view = finder.findRequiredView(source, R.id.default_right_tv, "field 'tvRightText' and method 'onClickRightText'");
    target.tvRightText = (SpringTextView) view;
    view.setOnClickListener(
      new RightTextClick(target)
    );
  }

  /**
   * Clears only the field references; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(com.jaldato.nihao.ui.view.SearchTitleView target) {
    target.ivLeftIcon = null;
    target.etKeyWord = null;
    target.tvRightText = null;
  }

  /**
   * Holds the target and forwards each click to onClickLeftIcon, which then calls the owner's
   * listener if one is set.
   */
  static final class LeftIconClick implements View.OnClickListener {
    final SearchTitleView target;

    LeftIconClick(SearchTitleView target) {
      this.target = target;
    }

    @Override
    public void onClick(View view) {
      target.onClickLeftIcon(view);
    }
  }

  /**
   * Same forwarding as the left icon, but to onClickRightText.
   */
  static final class RightTextClick implements View.OnClickListener {
    final SearchTitleView target;

    RightTextClick(SearchTitleView target) {
      this.target = target;
    }

    @Override
    public void onClick(View view) {
      target.onClickRightText(view);
    }
  }
}
