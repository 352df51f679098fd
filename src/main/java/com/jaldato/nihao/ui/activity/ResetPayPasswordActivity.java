/*
 * Takes the user through two entries on one PasswordView, old password then new, and changes the
 * pay password through the presenter. The enteringNew flag picks the step. On the first step the
 * button stores the finished entry as the old password and moves on; on the second it stores the
 * new one and asks the presenter to check the old one. Only confirmOldPassSuccess goes on to
 * setNewPassword. The button is enabled only after the view reports a complete entry, and disabled
 * again when the entry no longer has the full length. Presenter callbacks are ignored once
 * onDestroy clears activeActivity.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.presenter.ResetPayPassPresenter;
import com.jaldato.nihao.presenter.impl.ResetPayPassPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.ResetPassView;

/**
 * Changes the pay password. The old password is entered first, then the new one; the button
 * checks the old one with the server and, once it is accepted, sets the new one.
 */
public class ResetPayPasswordActivity extends BaseActivity
        implements DefaultTitleView.OnClickIconListener, PasswordView.PasswordChangeListener, ResetPassView {

    DefaultTitleView mToolbar;
    TextView mHintTv;
    PasswordView mPasswordView;
    Button mResetPassBt;

    /**
     * Set to null in onDestroy, so presenter callbacks that arrive later do nothing.
     */
    private ResetPayPasswordActivity activeActivity;
    /**
     * Created with this activity as its view, so its results come back through the ResetPassView
     * methods below.
     */
    private ResetPayPassPresenter presenter;
    private MaterialDialog progressDialog;
    /**
     * Held from the first step until confirmPassword is called on the second.
     */
    private String oldPassword;
    private String newPassword;
    /**
     * The complete entry as the password view hands it on (hashed, as set and confirm send it).
     */
    private String enteredPassword;
    /**
     * False while the old password is being entered, true for the new one.
     */
    private boolean enteringNew;

    public static void start(Activity ac) {
        ac.startActivity(new Intent(ac, ResetPayPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_password);
        activeActivity = this;
        mToolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        mHintTv = (TextView) findViewById(R.id.reset_pass_hint_tv);
        mPasswordView = (PasswordView) findViewById(R.id.password_view);
        mResetPassBt = (Button) findViewById(R.id.reset_pass_bt);
        mToolbar.setOnClickIconListener(this);
        mPasswordView.setPasswordChangeListener(this);
        mResetPassBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickResetButton();
            }
        });
        presenter = new ResetPayPassPresenterImpl(this);
        // The screen always opens on the old password step.
        showOldPasswordStep();
    }

    private void showOldPasswordStep() {
        enteringNew = false;
        mHintTv.setText(R.string.enter_old_pay_password);
        mResetPassBt.setText(R.string.next_step);
        // Clearing the view and disabling the button makes each step start empty, so an entry from
        // the other step cannot be submitted.
        mPasswordView.clearPassword();
        setButtonEnabled(false);
    }

    private void showNewPasswordStep() {
        enteringNew = true;
        mHintTv.setText(R.string.enter_new_pay_password);
        mResetPassBt.setText(R.string.reset_pay_password);
        mPasswordView.clearPassword();
        setButtonEnabled(false);
    }

    private void setButtonEnabled(boolean enabled) {
        // The colour and the enabled state change together, so a disabled button also looks
        // disabled.
        mResetPassBt.setBackgroundColor(getResources().getColor(enabled ? R.color.colorPrimary : R.color.can_not_click));
        mResetPassBt.setEnabled(enabled);
    }

    void onClickResetButton() {
        if (!enteringNew) {
            // Only passwordDidEndEdit enables the button, and it also sets enteredPassword, so
            // here it holds a complete entry for this step.
            oldPassword = enteredPassword;
            showNewPasswordStep();
        } else {
            newPassword = enteredPassword;
            // The progress shown here stays up through setNewPassword.
            presenter.confirmPassword(oldPassword);
        }
    }

    @Override
    public void onClickLeftIcon(View v) {
        // Back on the second step returns to the first and clears the view, so both passwords are
        // entered again.
        if (enteringNew) {
            showOldPasswordStep();
        } else {
            finish();
        }
    }

    @Override
    public void onClickRightIcon(View v) {
    }

    @Override
    public void passwordDidEditing(String password) {
        // Any entry that is not exactly the view's full length disables the button, for example
        // deleting one digit of a complete entry.
        if (password.length() != mPasswordView.getPasswordLength()) {
            setButtonEnabled(false);
        }
    }

    @Override
    public void passwordDidEndEdit(String password) {
        // The step current at click time decides whether this becomes the old or the new password.
        enteredPassword = password;
        setButtonEnabled(true);
    }

    @Override
    public void confirmOldPassSuccess() {
        if (activeActivity != null) {
            // newPassword was stored when the button was pressed on the second step.
            presenter.setNewPassword(newPassword);
        }
    }

    @Override
    public void confirmOldPassFail() {
        if (activeActivity != null) {
            new UserPreferences.ToastHelper().showToastRes(R.string.pay_pass_error);
            // A wrong old password restarts from the first step, so both passwords are entered
            // again.
            showOldPasswordStep();
        }
    }

    @Override
    public void setNewPassSuccess() {
        if (activeActivity != null) {
            // Records locally that a pay password now exists.
            new UserPreferences().setIsSetPayPassword(1);
            new UserPreferences.ToastHelper().showToastRes(R.string.set_password_successed);
            finish();
        }
    }

    @Override
    public void setNewPassFail() {
        if (activeActivity != null) {
            // The screen stays on the new password step with the button enabled, so pressing it
            // repeats the check and the change.
            new UserPreferences.ToastHelper().showToastRes(R.string.network_anomaly);
        }
    }

    @Override
    public void showProgress() {
        if (activeActivity != null) {
            // Each call makes a new dialog; hideProgress dismisses only the most recent one.
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.indeterminate_loading_text)
                    .progress(true, 0).show();
        }
    }

    @Override
    public void hideProgress() {
        // The null check covers a hide arriving before any show.
        if (activeActivity != null && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeActivity = null;
    }
}
