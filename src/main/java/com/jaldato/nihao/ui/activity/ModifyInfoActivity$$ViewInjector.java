/*
 * Looks up the edit screen's generic text field, title bar and nickname field by resource id
 * through ButterKnife's Finder and assigns them to the activity's fields. reset sets the same
 * three fields back to null.
 */
package com.jaldato.nihao.ui.activity;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class ModifyInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.ModifyInfoActivity target, Object source) {
    target.mEtModify = (EditText) finder.findRequiredView(source, R.id.modify_et, "field 'mEtModify'");
    target.mToolBar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mEtNickName = (EditText) finder.findRequiredView(source, R.id.modify_nick_name_et, "field 'mEtNickName'");
  }

  public static void reset(com.jaldato.nihao.ui.activity.ModifyInfoActivity target) {
    target.mEtModify = null;
    target.mToolBar = null;
    target.mEtNickName = null;
  }
}
