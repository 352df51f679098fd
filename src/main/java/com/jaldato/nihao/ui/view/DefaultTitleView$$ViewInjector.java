/*
 * Binds the five child views of a DefaultTitleView to its package-private fields, wires click
 * forwarding on four of them, and clears the fields again in reset. inject looks up each view by
 * resource id in source through the Finder and casts it to the field's type. For the clickable
 * views it then installs an anonymous listener that calls the target's handler.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class DefaultTitleView$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any of the five ids fails here instead of
   * leaving a null field. The description string names the field and method for that failure.
   * target is final because the anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final DefaultTitleView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.default_left_icon_iv, "field 'ivLeftIcon' and method 'onClickLeftIcon'");
    target.ivLeftIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClickLeftIcon(view);
        }
      });
    view = finder.findRequiredView(source, R.id.default_right_icon_iv, "field 'ivRightIcon' and method 'onClickRightIcon'");
    target.ivRightIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClickRightIcon(view);
        }
      });
    // The title text view only gets its field assigned and receives no click listener.
    view = finder.findRequiredView(source, R.id.default_title_text_tv, "field 'tvTitleText'");
    target.tvTitleText = (TextView) view;
    // Taps on the right text view go to onClickLeftText, which DefaultTitleView forwards to the
    // listener's onClickRightIcon.
    view = finder.findRequiredView(source, R.id.default_right_text_tv, "field 'tvRightText' and method 'onClickLeftText'");
    target.tvRightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClickLeftText(view);
        }
      });
    view = finder.findRequiredView(source, R.id.default_left_text_tv, "field 'tvLeftText' and method 'onClickLeftTextView'");
    target.tvLeftText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClickLeftTextView(view);
        }
      });
  }

  /**
   * Only the five fields are cleared; listeners already set on the views stay attached.
   */
  public static void reset(DefaultTitleView target) {
    target.ivLeftIcon = null;
    target.ivRightIcon = null;
    target.tvTitleText = null;
    target.tvRightText = null;
    target.tvLeftText = null;
  }
}
