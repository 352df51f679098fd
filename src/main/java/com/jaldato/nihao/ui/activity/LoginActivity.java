/*
 * Signs the user in with a country code, phone number and password. onClickLogin checks the
 * inputs, puts the progress button into a busy state and passes the code joined with the phone to
 * the presenter. The result arrives in loginSuccess or loginError. On success, navigation waits
 * until the progress animation has shown for at least 1.5 seconds, then opens either the profile
 * completion screen or the main screen. The country code comes back from CountriesCodeActivity
 * through onActivityResult. The activity field is an alive flag, and the mail list view callbacks
 * do nothing.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.bean.gson.MailListBean;
import com.jaldato.nihao.presenter.ImportMailListPresenter;
import com.jaldato.nihao.presenter.LoginPresenter;
import com.jaldato.nihao.presenter.impl.ImportMailListPresenterImpl;
import com.jaldato.nihao.presenter.impl.LoginPresenterImpl;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordTextWatcher;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ImportMailListView;
import com.jaldato.nihao.view.LoginView;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener, DefaultTitleView.OnClickIconListener, ImportMailListView, LoginView {


    private LoginActivity activity;
    private LoginPresenter presenter;
    private ImportMailListPresenter importMailListPresenter;
    /**
     * Created on the main thread in onCreate. It runs the delayed navigation after a successful
     * login, and onDestroy clears it.
     */
    private Handler handler;
    /**
     * Time the login request was sent, used to work out how long the progress animation has been
     * visible.
     */
    private long startTime;

    @InjectView(R.id.login_input_phone_ed)
    EditText mPhoneEditText;
    @InjectView(R.id.login_input_password_et)
    EditText mEtPassword;

    @InjectView(R.id.tvCountriesCode)
    TextView tvCountriesCode;

    @InjectView(R.id.login_action_process_btn)
    ActionProcessButton btnActionProcess;
    @InjectView(R.id.toolbar)
    DefaultTitleView toolbar;
    @InjectView(R.id.ivPhoneInputRect)
    ImageView ivPhoneInputRect;
    @InjectView(R.id.forget_password_tv)
    TextView mTvForgetPasswrod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;
        handler = new Handler();
        presenter = new LoginPresenterImpl(this);
        importMailListPresenter = new ImportMailListPresenterImpl(this);

        mPhoneEditText.setOnFocusChangeListener(this);
        mEtPassword.setOnFocusChangeListener(this);
        mEtPassword.addTextChangedListener(new PasswordTextWatcher(mEtPassword));

        toolbar.setOnClickIconListener(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
    }

    @OnClick(R.id.login_ripple_login_btn)
    public void onClickLogin() {
        Editable phone = mPhoneEditText.getText();
        Editable password = mEtPassword.getText();

        // TextUtils.isEmpty treats both null and zero-length text as empty, so either case stops
        // the login with a toast.
        if (TextUtils.isEmpty(phone)) {
            showToast(Utils.getStringById(R.string.please_fill_in_the_phone_number));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(Utils.getStringById(R.string.please_fill_in_the_password));
            return;
        }
        // A progress above zero means a request is already running, so a second tap returns
        // without sending another one. Both result callbacks set the progress back to 0.
        if (btnActionProcess.getProgress() <= 0) {
            btnActionProcess.setProgress(50);
            startTime = System.currentTimeMillis();
        } else {
            return;
        }

        // Joins the country code and the number with one space, for example "+86" and "5550100"
        // give "+86 5550100".
        String mobile = tvCountriesCode.getText().toString()+" "+phone.toString();
        presenter.login(mobile, password.toString());
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        if (activity != null) {
            long l = System.currentTimeMillis() - startTime;
            // Keep the progress animation visible for at least 1.5 seconds
            long diff = l >= 1500 ? 0 : 1500 - l;

            if (bean.getResult().getCi_email() != null) {
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnActionProcess.setProgress(0);
                    // A value of 0 from getUserComplete opens profile completion; any other value
                    // opens the main screen.
                    if (new UserPreferences().getUserComplete() == 0) {
                        PersonalProfileActivity.start6(LoginActivity.this);
                    } else {
                        MainActivity.start4(LoginActivity.this);
                    }
                    // finishAll runs before this activity's own finish.
                    ActivityCollector.finishAll();
                    finish();
                }
            }, diff);
        }

    }


    /**
     * Runs its work through runOnUiThread so it can be called from any thread. Code 0 shows a
     * network toast, code 1 shows the password error, and any other code only resets the button.
     */
    @Override
    public void loginError(final int code) {
        if (activity != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnActionProcess.setProgress(0);
                    switch (code) {
                        case 0:
                            Toast.makeText(LoginActivity.this, R.string.network_anomaly, Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            //密码错误
                            showToast(Utils.getStringById(R.string.password_error));
                            break;
                    }
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        activity = null;
        super.onDestroy();
        // Drops any pending navigation so it cannot start screens after this activity is gone.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Both input fields report focus here, but only the phone field has a case, so it alone swaps
     * the corner icon; a password focus change falls through unhandled.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.login_input_phone_ed: {
                if (b) {
                    ivPhoneInputRect.setImageResource(R.mipmap.icon_bottom_right_corner_triangle_selector);
                } else {
                    ivPhoneInputRect.setImageResource(R.mipmap.icon_bottom_right_corner_triangle);
                }
                break;
            }
        }
    }

    @OnClick(R.id.tvCountriesCode)
    public void onClickCountries() {
        CountriesCodeActivity.start(this);
    }

    @OnClick(R.id.forget_password_tv)
    public void onClickForgetPassword() {
        ForgetPasswordActivity.start2(this);
    }

    /**
     * The request code is not checked, so any RESULT_OK result that carries data updates the code.
     * A missing extra falls back to 86, giving "+86", and a returned 44 shows "+44".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            int code = data.getIntExtra("com.jaldato.nihao.result.code", 86);
            String countryCode = "+" + code;
            tvCountriesCode.setText(countryCode);
        }

    }

    /**
     * 显示提示信息
     */
    private void showToast(String text) {
        // Shows the message for 2000 ms with the error icon.
        CustomToast.makeText(this, text, 2000, R.mipmap.icon_error).show();
    }


    /**
     * The ImportMailListView callbacks below have empty bodies.
     */
    @Override
    public void onGetCustomerSuccess(MailListBean mailListBean) {

    }

    @Override
    public void onGetCustomerError(int e) {

    }

    @Override
    public void onFollowSuccess() {

    }

    @Override
    public void onFollowError() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
