/*
 * Binds InviteFriendsDialog's cancel and OK text views by id once its content view is set, and
 * sets them back to null in reset. Both views are required; the dialog adds its own click
 * handling.
 */
package com.jaldato.nihao.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class InviteFriendsDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, InviteFriendsDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'mTvCancel'");
    target.mTvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_ok, "field 'mTvOk'");
    target.mTvOk = (TextView) view;
  }

  public static void reset(InviteFriendsDialog target) {
    target.mTvCancel = null;
    target.mTvOk = null;
  }
}
