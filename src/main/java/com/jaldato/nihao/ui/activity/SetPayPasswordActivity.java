/*
 * Screen where the user enters and submits a pay password. PasswordView reports edits back to this
 * activity, which enables the button and keeps the value when editing ends; the button sends that
 * value to the presenter. The presenter answers through the progress, success and error callbacks.
 * On success the set flag goes into user preferences, then the screen either returns RESULT_OK to
 * a caller that used startForResult or opens MyWalletActivity. activeActivity is cleared in
 * onDestroy, so callbacks that arrive after that do nothing.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.presenter.SetPayPasswordPresenter;
import com.jaldato.nihao.presenter.impl.SetPayPasswordPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.SetPayPasswordView;

public class SetPayPasswordActivity extends BaseActivity
        implements DefaultTitleView.OnClickIconListener, PasswordView.PasswordChangeListener, SetPayPasswordView {
    private static final String NEED_RESULT_EXTRA = "need_result";
    public static final int REQUEST_CODE = 100;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;

    @InjectView(R.id.password_view)
    PasswordView mPasswordView;

    @InjectView(R.id.set_pass_bt)
    Button mSetPassBt;

    /**
     * Set to this in onCreate and cleared in onDestroy; each presenter callback checks it before
     * touching the UI.
     */
    private SetPayPasswordActivity activeActivity;
    private SetPayPasswordPresenter presenter;
    private MaterialDialog progressDialog;
    private String password;
    /**
     * True only when started through startForResult, since the extra defaults to false; it picks
     * between returning a result and opening the wallet screen.
     */
    private boolean needResult;

    public static void start(Activity ac) {
        ac.startActivity(new Intent(ac, SetPayPasswordActivity.class));
    }

    public static void startForResult(Activity ac) {
        Intent intent = new Intent(ac, SetPayPasswordActivity.class);
        intent.putExtra(NEED_RESULT_EXTRA, true);
        ac.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpaypassword);
        activeActivity = this;
        needResult = getIntent().getBooleanExtra(NEED_RESULT_EXTRA, false);
        mToolbar.setOnClickIconListener(this);
        mPasswordView.setPasswordChangeListener(this);
        presenter = new SetPayPasswordPresenterImpl(this);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    @Override
    public void passwordDidEditing(String password) {
        // A partial entry, such as 4 characters when the view needs 6, greys out and disables the
        // button; a full-length entry leaves the button as it is.
        if (password.length() != mPasswordView.getPasswordLength()) {
            mSetPassBt.setBackgroundColor(getResources().getColor(R.color.can_not_click));
            mSetPassBt.setEnabled(false);
        }
    }

    @Override
    public void passwordDidEndEdit(String password) {
        mSetPassBt.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mSetPassBt.setEnabled(true);
        // Kept for setPassword, which sends this value and sends null if editing never ended.
        this.password = password;
    }

    @OnClick(R.id.set_pass_bt)
    public void setPassword() {
        presenter.setPayPassword(password);
    }

    @Override
    public void setPasswordSuccess() {
        if (activeActivity != null) {
            // Records 1 as the pay-password-set flag before the screen leaves or returns.
            new UserPreferences().setIsSetPayPassword(1);
            new UserPreferences.ToastHelper().showToastRes(R.string.set_password_successed);
            if (!needResult) {
                Intent intent = new Intent(SetPayPasswordActivity.this, MyWalletActivity.class);
                // If the wallet screen is already in the task, the activities above it are
                // finished and it is brought back to the top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // The caller receives RESULT_OK with REQUEST_CODE (100) in its onActivityResult.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void setPasswordError() {
        if (activeActivity != null) {
            new UserPreferences.ToastHelper().showToastRes(R.string.network_anomaly);
        }
    }

    @Override
    public void showProgress() {
        if (activeActivity != null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.indeterminate_loading_text)
                    .progress(true, 0).show();
        }
    }

    @Override
    public void hideProgress() {
        if (activeActivity != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still shown before the window goes; activeActivity is nulled
        // afterwards, so any later presenter callback is ignored.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        activeActivity = null;
    }
}
