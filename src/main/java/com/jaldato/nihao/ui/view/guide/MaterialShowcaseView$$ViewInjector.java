/*
 * Binds MaterialShowcaseView's two fields to views in its layout: inject finds the required views
 * with ids ivGuideBg and btnGuideGotIt in the source and casts them to ImageView and ImageButton,
 * and reset sets both fields to null.
 */
package com.jaldato.nihao.ui.view.guide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class MaterialShowcaseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MaterialShowcaseView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGuideBg, "field 'mIvGuideBg'");
    target.mIvGuideBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btnGuideGotIt, "field 'mBtnGuideGotIt'");
    target.mBtnGuideGotIt = (ImageButton) view;
  }

  public static void reset(MaterialShowcaseView target) {
    target.mIvGuideBg = null;
    target.mBtnGuideGotIt = null;
  }
}
