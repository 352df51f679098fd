/*
 * Binds WelcomeActivity's background image and skip button to their layout ids, and sends
 * skip-button clicks to onSkipClick.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class WelcomeActivity$$ViewInjector {
  /**
   * target is final so the click listener can reach it; both views are required lookups.
   */
  public static void inject(ButterKnife.Finder finder, final WelcomeActivity target, Object source) {
    target.mImgDisplay = (ImageView) finder.findRequiredView(source, R.id.welcome_bg, "field 'mImgDisplay'");
    View view;
    view = finder.findRequiredView(source, R.id.skip_button, "field 'mBtnSkip' and method 'onClickSkip'");
    target.mBtnSkip = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onSkipClick();
      }
    });
  }

  /**
   * Clears both view fields; the click listener already set on the skip view is not removed here.
   */
  public static void reset(WelcomeActivity target) {
    target.mImgDisplay = null;
    target.mBtnSkip = null;
  }
}
