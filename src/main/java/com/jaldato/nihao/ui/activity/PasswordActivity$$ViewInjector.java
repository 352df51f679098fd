/*
 * Binds the views of PasswordActivity. inject finds each id in source through the Finder, casts
 * the view and stores it on the target, and gives the next button a NextClick listener. reset
 * nulls the fields again. The description strings name the field, and for the next button also the
 * method, in a failed lookup.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;

public class PasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.PasswordActivity target, Object source) {
    View view;
    target.mToolBar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mEtPassword = (EditText) finder.findRequiredView(source, R.id.login_input_password_et, "field 'mEtPassword'");
    target.mEtConfirmPassword = (EditText) finder.findRequiredView(source, R.id.login_input_confirm_password_et, "field 'mEtConfirmPassword'");
    target.btnActionProcess = (com.dd.processbutton.iml.ActionProcessButton) finder.findRequiredView(source, R.id.sign_up_action_process_btn, "field 'btnActionProcess'");
    // One lookup serves two bindings here: the view fills btnRippleNext and also receives the
    // click listener.
    view = finder.findRequiredView(source, R.id.sign_up_ripple_next_btn, "field 'btnRippleNext' and method 'onClickNext'");
    target.btnRippleNext = (MaterialRippleLayout) view;
    view.setOnClickListener(new NextClick(target));
  }

  public static void reset(com.jaldato.nihao.ui.activity.PasswordActivity target) {
    target.mToolBar = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.btnActionProcess = null;
    target.btnRippleNext = null;
  }

  /**
   * Forwards each click on the next button to onClickNext of the target it was built with.
   */
  static final class NextClick implements View.OnClickListener {
    NextClick(com.jaldato.nihao.ui.activity.PasswordActivity activity) {
      this.target = activity;
    }

    final com.jaldato.nihao.ui.activity.PasswordActivity target;

    @Override public void onClick(android.view.View view) {
      target.onClickNext();
    }
  }
}
