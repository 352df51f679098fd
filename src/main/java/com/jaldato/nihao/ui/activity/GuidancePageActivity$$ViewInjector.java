/*
 * Binds GuidancePageActivity's pager, page indicator and exit button fields to their layout ids,
 * and reset nulls them.
 */
package com.jaldato.nihao.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.CirclePageIndicator;

public class GuidancePageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.GuidancePageActivity target, Object source) {
    // Each lookup fails if the id is absent from source, and the error cites the field name.
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.guidance_viewpager, "field 'mViewPager'");
    target.mCirclePage = (CirclePageIndicator) finder.findRequiredView(source, R.id.guidance_circlepageindicator, "field 'mCirclePage'");
    target.mIvExit = (LinearLayout) finder.findRequiredView(source, R.id.guidance_exit_iv, "field 'mIvExit'");
  }

  /**
   * Clears the three references so the activity stops holding its views.
   */
  public static void reset(com.jaldato.nihao.ui.activity.GuidancePageActivity target) {
    target.mViewPager = null;
    target.mCirclePage = null;
    target.mIvExit = null;
  }
}
