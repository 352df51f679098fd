/*
 * Binds ForgetPasswordActivity's views by id through ButterKnife's Finder. inject looks up each
 * required view, casts it into the target's field, and attaches click listeners that call
 * onClickVCode, onClickLogin and onClickCountries on the target. reset sets all eight bound fields
 * back to null but leaves the listeners on the views.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class ForgetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.ForgetPasswordActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.login_get_vcode_btn, "field 'btnGetVCode' and method 'onClickVCode'");
    target.btnGetVCode = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickVCode();
        }
      });
    // This button is only bound, without a listener.
    target.btnActionProcess = (com.dd.processbutton.iml.ActionProcessButton) finder.findRequiredView(source, R.id.sign_up_action_process_btn, "field 'btnActionProcess'");
    view = finder.findRequiredView(source, R.id.sign_up_ripple_next_btn, "field 'btnRippleNext' and method 'onClickLogin'");
    target.btnRippleNext = (com.jaldato.library.material.widget.MaterialRippleLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickLogin();
        }
      });
    target.mPhoneEditText = (android.widget.EditText) finder.findRequiredView(source, R.id.login_input_phone_ed, "field 'mPhoneEditText'");
    target.mVCodeEditText = (android.widget.EditText) finder.findRequiredView(source, R.id.login_input_vcode_ed, "field 'mVCodeEditText'");
    target.ivPhoneInputRect = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivPhoneInputRect, "field 'ivPhoneInputRect'");
    target.toolbar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The country code view both fills tvCountriesCode and gets a click listener.
    view = finder.findRequiredView(source, R.id.tvCountriesCode, "field 'tvCountriesCode' and method 'onClickCountries'");
    target.tvCountriesCode = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickCountries();
        }
      });
  }

  /**
   * Fields are cleared in the same order inject binds them.
   */
  public static void reset(com.jaldato.nihao.ui.activity.ForgetPasswordActivity target) {
    target.btnGetVCode = null;
    target.btnActionProcess = null;
    target.btnRippleNext = null;
    target.mPhoneEditText = null;
    target.mVCodeEditText = null;
    target.ivPhoneInputRect = null;
    target.toolbar = null;
    target.tvCountriesCode = null;
  }
}
