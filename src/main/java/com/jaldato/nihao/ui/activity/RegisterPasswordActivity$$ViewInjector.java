/*
 * Binds the sign-up password screen's five views into the activity's fields by layout id and wires
 * the next button's click to onClickNext. findRequiredView throws when an id is absent, with the
 * quoted description in its message. reset undoes inject.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class RegisterPasswordActivity$$ViewInjector {
/**
*控件注解类
*/
  public static void inject(final ButterKnife.Finder finder, final RegisterPasswordActivity target, Object source) {    View view;
    view = finder.findRequiredView(source, R.id.login_input_password_et, "field 'mEtPassword'");
    target.mEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_input_confirm_password_et, "field 'mEtConfirmPassword'");
    target.mEtConfirmPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.sign_up_action_process_btn, "field 'btnActionProcess'");
    target.btnActionProcess = (ActionProcessButton) view;
    // Only this view gets both a field and a click handler. The listener calls onClickNext on the
    // target captured by the final parameter.
    view = finder.findRequiredView(source, R.id.sign_up_ripple_next_btn, "field 'btnRippleNext' and method 'onClickNext'");
    target.btnRippleNext = (MaterialRippleLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.onClickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = (DefaultTitleView) view;
  }

  /**
   * Sets to null each of the five fields that inject assigns, in any order, since none depends on
   * another.
   */
  public static void reset(RegisterPasswordActivity target) {
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.btnActionProcess = null;
    target.btnRippleNext = null;
    target.mToolBar = null;
  }
}
