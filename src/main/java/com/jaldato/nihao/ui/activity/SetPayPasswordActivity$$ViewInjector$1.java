package com.jaldato.nihao.ui.activity;

import android.view.View;

/**
 * Click listener for the set-password button. It forwards each click to setPassword.
 */
final class SetPayPasswordActivity$$ViewInjector$1
  implements android.view.View.OnClickListener
{
  final SetPayPasswordActivity activity;

  SetPayPasswordActivity$$ViewInjector$1(SetPayPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.setPassword();
  }
}
