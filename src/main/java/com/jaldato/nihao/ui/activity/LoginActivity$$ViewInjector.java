/*
 * Binds the seven view fields LoginActivity uses and attaches click listeners that call
 * onClickCountries, onClickForgetPassword and onClickLogin. The country code and forget password
 * views are stored and also given listeners. The login button is looked up only for its listener
 * and is never stored. Each lookup uses findRequiredView, so a missing id fails with the quoted
 * description. reset nulls the seven stored fields.
 */
package com.jaldato.nihao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaldato.nihao.ui.activity.LoginActivity target, Object source) {
    target.mPhoneEditText = (EditText) finder.findRequiredView(source, R.id.login_input_phone_ed, "field 'mPhoneEditText'");
    target.mEtPassword = (EditText) finder.findRequiredView(source, R.id.login_input_password_et, "field 'mEtPassword'");
    target.btnActionProcess = (ActionProcessButton) finder.findRequiredView(source, R.id.login_action_process_btn, "field 'btnActionProcess'");
    target.toolbar = (DefaultTitleView) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.ivPhoneInputRect = (ImageView) finder.findRequiredView(source, R.id.ivPhoneInputRect, "field 'ivPhoneInputRect'");
    // Reused for the two views that are stored in a field and also get a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tvCountriesCode, "field 'tvCountriesCode' and method 'onClickCountries'");
    target.tvCountriesCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickCountries();
        }
      });
    view = finder.findRequiredView(source, R.id.forget_password_tv, "field 'mTvForgetPasswrod' and method 'onClickForgetPassword'");
    target.mTvForgetPasswrod = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickForgetPassword();
        }
      });
    // The type argument lets setOnClickListener be called on the result without a cast; because
    // the view is not stored, reset has nothing to clear for it.
    finder.<View>findRequiredView(source, R.id.login_ripple_login_btn, "method 'onClickLogin'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onClickLogin();
        }
      });
  }

  /**
   * Nulls only the field references; the three click listeners stay attached to their views.
   */
  public static void reset(com.jaldato.nihao.ui.activity.LoginActivity target) {
    target.mPhoneEditText = null;
    target.mEtPassword = null;
    target.btnActionProcess = null;
    target.toolbar = null;
    target.ivPhoneInputRect = null;
    target.tvCountriesCode = null;
    target.mTvForgetPasswrod = null;
  }
}
