/*
 * Binds GroupQRCodeActivity's four view fields to their layout ids and clears them again.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class GroupQRCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.GroupQRCodeActivity target, Object source) {
    // Each lookup fails if the id is absent from source, and the quoted field name appears in that
    // error.
    target.mToolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mQRImg = (ImageView) finder.findRequiredView(source, R.id.ivGroupQRImage, "field 'mQRImg'");
    target.mGroupHeaderImg = (ImageView) finder.findRequiredView(source, R.id.ivGroupHeaderImage, "field 'mGroupHeaderImg'");
    target.mGroupName = (TextView) finder.findRequiredView(source, R.id.tvGroupName, "field 'mGroupName'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views.
   */
  public static void reset(com.jaldato.nihao.ui.activity.GroupQRCodeActivity target) {
    target.mToolbar = null;
    target.mQRImg = null;
    target.mGroupHeaderImg = null;
    target.mGroupName = null;
  }
}
