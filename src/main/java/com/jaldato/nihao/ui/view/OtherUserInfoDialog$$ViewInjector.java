/*
 * Binds the three TextView fields of OtherUserInfoDialog to the views with matching ids found
 * through the finder, and sets them back to null in reset. findRequiredView gets each field's name
 * so its failure message can say which field had no view.
 */
package com.jaldato.nihao.ui.view;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class OtherUserInfoDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OtherUserInfoDialog target, Object source) {
    target.mTvChangeName = (TextView) finder.findRequiredView(source, R.id.change_name_tv, "field 'mTvChangeName'");
    target.mTvBlackList = (TextView) finder.findRequiredView(source, R.id.black_list_tv, "field 'mTvBlackList'");
    target.mTvReport = (TextView) finder.findRequiredView(source, R.id.report_tv, "field 'mTvReport'");
  }

  public static void reset(OtherUserInfoDialog target) {
    target.mTvChangeName = null;
    target.mTvBlackList = null;
    target.mTvReport = null;
  }
}
