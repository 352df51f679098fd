/*
 * Binds each view SignUpActivity needs from a layout source to its fields, casting each one to the
 * field's widget type. Views that also have a handler get a click listener that calls the matching
 * method on the activity. inject assigns thirteen fields and reset sets the same thirteen back to
 * null.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldato.nihao.R;

public class SignUpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.SignUpActivity target, Object source) {
    View view;
    // One local view variable is reused for every binding that also needs a listener. The
    // description string names the field and method that findRequiredView reports if the id cannot
    // be found.
    view = finder.findRequiredView(source, R.id.login_get_vcode_btn, "field 'btnGetVCode' and method 'onClickVCode'");
    target.btnGetVCode = (android.widget.Button) view;
    // The listener ignores the clicked view and calls the handler on target. target is final so
    // the anonymous class can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickVCode();
        }
      });
    // Bindings without a handler cast the result of findRequiredView directly. If the layout uses
    // another widget type for this id, the cast fails here with a ClassCastException.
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
    // The phone field is bound with a click listener as well as being assigned, so taps on it
    // reach onPhoneClick.
    view = finder.findRequiredView(source, R.id.login_input_phone_ed, "field 'mPhoneEditText' and method 'onPhoneClick'");
    target.mPhoneEditText = (android.widget.EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onPhoneClick();
        }
      });
    target.mVCodeEditText = (android.widget.EditText) finder.findRequiredView(source, R.id.login_input_vcode_ed, "field 'mVCodeEditText'");
    target.ivPhoneInputRect = (android.widget.ImageView) finder.findRequiredView(source, R.id.ivPhoneInputRect, "field 'ivPhoneInputRect'");
    target.toolbar = (com.jaldato.nihao.ui.view.DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.cbRegistrationAgreement = (com.jaldato.library.material.widget.CheckBox) finder.findRequiredView(source, R.id.sign_up_registration_agreement_cb, "field 'cbRegistrationAgreement'");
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
    view = finder.findRequiredView(source, R.id.sing_up_agree_tv, "field 'mTvAgree' and method 'onClickAgree'");
    target.mTvAgree = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickAgree();
        }
      });
    // The three password views are bound last. The password layout gets no listener here; the
    // activity attaches its own in onCreate.
    target.mPasswordLy = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.sign_up_password_ly, "field 'mPasswordLy'");
    target.mPasswordStatus = (android.widget.TextView) finder.findRequiredView(source, R.id.sign_up_password_status, "field 'mPasswordStatus'");
    target.mEdtPassword = (android.widget.EditText) finder.findRequiredView(source, R.id.sign_up_password, "field 'mEdtPassword'");
  }

  /**
   * Nulling the fields drops the activity's references to the views. Listeners already set on
   * those views are left in place.
   */
  public static void reset(com.jaldato.nihao.ui.activity.SignUpActivity target) {
    target.btnGetVCode = null;
    target.btnActionProcess = null;
    target.btnRippleNext = null;
    target.mPhoneEditText = null;
    target.mVCodeEditText = null;
    target.ivPhoneInputRect = null;
    target.toolbar = null;
    target.cbRegistrationAgreement = null;
    target.tvCountriesCode = null;
    target.mTvAgree = null;
    target.mPasswordLy = null;
    target.mPasswordStatus = null;
    target.mEdtPassword = null;
  }
}
