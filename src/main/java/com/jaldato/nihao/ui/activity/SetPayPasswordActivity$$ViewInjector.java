/*
 * Binds the activity's toolbar, password view and set-password button from the given source onto
 * its fields, and routes clicks on that button to the activity's setPassword method. reset nulls
 * the same three fields so the activity no longer holds those views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordView;

public class SetPayPasswordActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SetPayPasswordActivity activity, Object source)
  {
    activity.mToolbar = ((DefaultTitleView)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"));
    activity.mPasswordView = ((PasswordView)finder.findRequiredView(source, R.id.password_view, "field 'mPasswordView'"));
    // The description names both the field and the click method, so a missing button is reported
    // against both uses.
    View view = finder.findRequiredView(source, R.id.set_pass_bt, "field 'mSetPassBt' and method 'setPassword'");
    activity.mSetPassBt = ((Button)view);
    view.setOnClickListener(new SetPasswordClick(activity));
  }
  
  public static void reset(SetPayPasswordActivity activity)
  {
    activity.mToolbar = null;
    activity.mPasswordView = null;
    activity.mSetPassBt = null;
  }

  /**
   * Keeps the activity passed in at inject time and forwards every click on the button to its
   * setPassword.
   */
  static final class SetPasswordClick
    implements android.view.View.OnClickListener
  {
    final SetPayPasswordActivity activity;

    SetPasswordClick(SetPayPasswordActivity activity)
    {
      this.activity = activity;
    }

    public void onClick(View view)
    {
      this.activity.setPassword();
    }
  }
}
