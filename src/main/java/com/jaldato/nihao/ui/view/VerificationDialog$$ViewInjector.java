/*
 * Binds the three option TextViews of a VerificationDialog to their layout ids and clears them
 * again. inject looks up each view through the given finder, which requires the view to be
 * present. reset sets all three fields back to null, so it must only be called once the dialog no
 * longer uses them.
 */
package com.jaldato.nihao.ui.view;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class VerificationDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.view.VerificationDialog target, Object source) {
    target.mSelectFirstItem = (TextView) finder.findRequiredView(source, R.id.verification_dialog_select_first, "field 'mSelectFirstItem'");
    target.mSelectSecondItem = (TextView) finder.findRequiredView(source, R.id.verification_dialog_select_second, "field 'mSelectSecondItem'");
    target.mSelectCancleItem = (TextView) finder.findRequiredView(source, R.id.verification_dialog_select_cancle, "field 'mSelectCancleItem'");
  }

  public static void reset(com.jaldato.nihao.ui.view.VerificationDialog target) {
    target.mSelectFirstItem = null;
    target.mSelectSecondItem = null;
    target.mSelectCancleItem = null;
  }
}
