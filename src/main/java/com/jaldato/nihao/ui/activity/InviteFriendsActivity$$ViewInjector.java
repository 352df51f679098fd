/*
 * Binds InviteFriendsActivity's toolbar and wires the SMS row so that a tap calls inviteBySms on
 * the target. reset clears only mToolbar, and the click listener stays on the row view.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class InviteFriendsActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.InviteFriendsActivity target, Object source)
  {
    target.mToolbar = (DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    View view;
    // The row itself is not stored in a field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.item_sms, "method 'onClickSMS'");
    view.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          target.inviteBySms();
        }
      });
  }

  public static void reset(com.jaldato.nihao.ui.activity.InviteFriendsActivity target)
  {
    target.mToolbar = null;
  }
}
