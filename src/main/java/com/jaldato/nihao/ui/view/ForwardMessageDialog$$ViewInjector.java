/*
 * Binds the four text views of a ForwardMessageDialog to its fields by id and sets them back to
 * null in reset. No listeners are attached here; the dialog registers itself on the buttons in
 * onCreate.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ForwardMessageDialog$$ViewInjector {
  /**
   * Each view is required, and the lookup can only succeed after the dialog's content view has
   * been set.
   */
  public static void inject(ButterKnife.Finder finder, ForwardMessageDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forward_dialog_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.forward_name, "field 'mNameTv'");
    target.mNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.forward_cancel, "field 'mCancelTv'");
    target.mCancelTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.forward_ok, "field 'mOkTv'");
    target.mOkTv = (TextView) view;
  }

  public static void reset(ForwardMessageDialog target) {
    target.mTitleTv = null;
    target.mNameTv = null;
    target.mCancelTv = null;
    target.mOkTv = null;
  }
}
