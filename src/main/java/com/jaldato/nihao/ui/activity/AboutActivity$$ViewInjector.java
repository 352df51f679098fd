/*
 * Binds AboutActivity's toolbar and version text by looking up each required view in source
 * through the finder and casting it into the field; reset nulls both fields so the activity no
 * longer holds the views.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mTvVersion = (TextView) finder.findRequiredView(source, R.id.about_nihao_version_tv, "field 'mTvVersion'");
  }

  public static void reset(AboutActivity target) {
    target.mToolBar = null;
    target.mTvVersion = null;
  }
}
