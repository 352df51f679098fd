/*
 * Binds MyWalletActivity's views through a ButterKnife Finder. inject fills the title bar and
 * balance text fields and routes clicks on five wallet rows to the activity's single click(View)
 * method. reset clears the two fields afterwards.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class MyWalletActivity$$ViewInjector
{
  /**
   * findRequiredView looks each id up in source; the quoted text describes the binding, so a
   * failed lookup can report which one was missing.
   */
  public static void inject(ButterKnife.Finder finder, final MyWalletActivity target, Object source)
  {
    target.mTitleBar = ((DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mTitleBar'"));
    target.mUserMoneyTv = ((TextView)finder.findRequiredView(source, R.id.user_money_tv_id, "field 'mUserMoneyTv'"));
    // All five listeners forward to the same click method, which tells the rows apart by view id,
    // so a new row needs both a listener here and a case there.
    finder.<View>findRequiredView(source, R.id.recharge_view_id, "method 'click'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.click(view);
      }
    });
    finder.<View>findRequiredView(source, R.id.withdraw_view_id, "method 'click'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.click(view);
      }
    });
    finder.<View>findRequiredView(source, R.id.transaction_view_id, "method 'click'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.click(view);
      }
    });
    finder.<View>findRequiredView(source, R.id.bankcard_view_id, "method 'click'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.click(view);
      }
    });
    finder.<View>findRequiredView(source, R.id.reset_password_view_id, "method 'click'").setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Only the two injected fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(MyWalletActivity target)
  {
    target.mTitleBar = null;
    target.mUserMoneyTv = null;
  }
}
