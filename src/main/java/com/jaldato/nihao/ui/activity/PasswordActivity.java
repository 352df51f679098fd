/*
 * Sets a new password for a phone number checked with a code. start passes the number and code,
 * and onCreate reads them from the intent or, after recreation, from the saved state that
 * onSaveInstanceState writes. onClickNext validates the two fields and asks PasswordPresenterImpl
 * to change the password, using the progress button to mark a running request. The presenter
 * answers through registerSuccess or registerError, which post ReturnToLogin or ShowPasswordError
 * to the UI thread; both reset the progress to 0.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.presenter.impl.PasswordPresenterImpl;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordTextWatcher;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.RegisterPasswordView;

public class PasswordActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener, RegisterPasswordView {
    /**
     * Keys shared by the start extras and the saved instance state.
     */
    private static String PHONE_NUMBER_KEY = "phoneNumber";
    private static String CHECK_CODE_KEY = "phoneCheckCode";


    @InjectView(R.id.toolbar)
    protected DefaultTitleView mToolBar;

    @InjectView(R.id.login_input_password_et)
    protected EditText mEtPassword;

    @InjectView(R.id.login_input_confirm_password_et)
    protected EditText mEtConfirmPassword;

    @InjectView(R.id.sign_up_action_process_btn)
    ActionProcessButton btnActionProcess;

    @InjectView(R.id.sign_up_ripple_next_btn)
    MaterialRippleLayout btnRippleNext;


    private String phoneNumber, checkCode;

    private PasswordPresenterImpl presenter;

    private PasswordActivity activeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        activeActivity = this;
        // A null bundle means a fresh start, so the values come from the intent; otherwise the
        // saved copies are used.
        if (savedInstanceState == null) {
            phoneNumber = getIntent().getStringExtra(PHONE_NUMBER_KEY);
            checkCode = getIntent().getStringExtra(CHECK_CODE_KEY);
        } else {
            phoneNumber = savedInstanceState.getString(PHONE_NUMBER_KEY);
            checkCode = savedInstanceState.getString(CHECK_CODE_KEY);
        }

        presenter = new PasswordPresenterImpl(this);
        mToolBar.setVisibility(View.VISIBLE);
        mToolBar.setOnClickIconListener(this);
        btnActionProcess.setText(R.string.ok);
        mEtPassword.addTextChangedListener(new PasswordTextWatcher(mEtPassword));
        mEtConfirmPassword.addTextChangedListener(new PasswordTextWatcher(mEtConfirmPassword));
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(PHONE_NUMBER_KEY, phoneNumber);
        savedInstanceState.putString(CHECK_CODE_KEY, checkCode);
    }

    @OnClick(R.id.sign_up_ripple_next_btn)
    public void onClickNext() {
        // Checks run in order and stop at the first failure: empty password, empty confirmation,
        // then mismatch. For example, abc and abd pass both empty checks and fail as inconsistent.
        Editable passwordText = mEtPassword.getText();
        Editable confirmPasswordText = mEtConfirmPassword.getText();

        if (TextUtils.isEmpty(passwordText)) {
            showToast(Utils.getString(R.string.please_fill_in_the_password), R.mipmap.icon_error);
            return;
        } else if (TextUtils.isEmpty(confirmPasswordText)) {
            showToast(Utils.getString(R.string.please_fill_in_the_confirm_username), R.mipmap.icon_error);
            return;
        } else if (!passwordText.toString().equals(confirmPasswordText.toString())) {
            showToast(Utils.getString(R.string.inconsistent_password), R.mipmap.icon_error);
            return;
        }

        // A positive progress means a request is already running
        if (btnActionProcess.getProgress() > 0) {
            return;
        } else {
            // Setting 50 marks the request as running until a callback resets progress to 0; a
            // second tap in the meantime returns above.
            btnActionProcess.setProgress(50);
            presenter.changePassword(phoneNumber, checkCode, passwordText.toString(), confirmPasswordText.toString());
        }


    }


    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    public static void start(Activity from, String phoneNumber, String checkCode) {
        Intent intent = new Intent(from, PasswordActivity.class);
        intent.putExtra(PHONE_NUMBER_KEY, phoneNumber);
        intent.putExtra(CHECK_CODE_KEY, checkCode);
        from.startActivity(intent);
    }

    /**
     * Every message on this screen goes through here, with either an error or a success icon.
     */
    final void showToast(String msg, int resId) {
        CustomToast.makeText(this, msg, 2000, resId).show();
    }

    @Override
    public void registerSuccess(LoginBean loginBean) {
        // Skipped after onDestroy; the work is posted to the UI thread whatever thread the
        // presenter calls from.
        if (activeActivity != null) {
            runOnUiThread(new ReturnToLogin(this));
        }
    }

    @Override
    public void registerError(final int code) {
        if (activeActivity != null) {
            runOnUiThread(new ShowPasswordError(this, code));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeActivity = null;

    }

    /**
     * Resets the button, reports success, opens the login screen, then calls
     * ActivityCollector.finishAll to close the collected activities.
     */
    static class ReturnToLogin implements Runnable {
        final PasswordActivity activity;

        ReturnToLogin(PasswordActivity activity) {
            this.activity = activity;
        }

        public void run() {
            this.activity.btnActionProcess.setProgress(0);
            this.activity.showToast(Utils.getString(R.string.password_mpdificatopm_succes), R.mipmap.icon_yes);
            LoginActivity.start(this.activity);
            ActivityCollector.finishAll();
        }
    }

    static class ShowPasswordError implements Runnable {
        final PasswordActivity activity;

        final int errorCode;

        ShowPasswordError(PasswordActivity activity, int errorCode) {
            this.activity = activity;
            this.errorCode = errorCode;
        }

        /**
         * Each listed code shows its own message, with 0 mapping to the network message; any other
         * code only resets the button.
         */
        public void run() {
            this.activity.btnActionProcess.setProgress(0);
            switch (this.errorCode) {
            case 0:     this.activity.showToast(Utils.getString(R.string.network_anomaly), R.mipmap.icon_error);     break;
            case 107:     this.activity.showToast(Utils.getString(R.string.empty_code), R.mipmap.icon_error);     break;
            case 108:     this.activity.showToast(Utils.getString(R.string.number_required), R.mipmap.icon_error);     break;
            case 109:     this.activity.showToast(Utils.getString(R.string.need_a_password), R.mipmap.icon_error);     break;
            case 302:     this.activity.showToast(Utils.getString(R.string.number_not_match), R.mipmap.icon_error);     break;
            default:     break;
            }
        }
    }
}
