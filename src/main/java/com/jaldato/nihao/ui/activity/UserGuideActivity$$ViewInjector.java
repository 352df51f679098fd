/*
 * Binds the guide screen's pager, page indicator and exit icon to UserGuideActivity's fields by
 * id, casting each to its field type. reset nulls the same three fields.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class UserGuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.UserGuideActivity target, Object source) {
    View view;
    // Each lookup requires the id to be present in source; the string names the field in the
    // failure message.
    view = finder.findRequiredView(source, R.id.user_guide_viewpager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.user_guide_circlepageindicator, "field 'mCirclePage'");
    target.mCirclePage = (com.jaldato.nihao.ui.view.CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.user_guide_exit_iv, "field 'mIvExit'");
    target.mIvExit = (android.widget.ImageView) view;
  }

  public static void reset(com.jaldato.nihao.ui.activity.UserGuideActivity target) {
    target.mViewPager = null;
    target.mCirclePage = null;
    target.mIvExit = null;
  }
}
