/*
 * Runs a password-reset flow: the user enters a phone number with a country prefix, asks for a
 * verification code, and submits it before moving on to the password screen. Requests and checks
 * go through a CheckCodePresenter, which reports back through the CheckCodeView callbacks, and
 * those callbacks restyle the buttons. While a request is pending, a worker thread posts one
 * message per second to countdownHandler. The handler relabels the code button on the main thread
 * and re-enables it when the count reaches -1. The click handler, the worker, the handler and the
 * callbacks all share the counting flag and the countdownThread reference, and clearing counting
 * is what stops the worker.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.presenter.CheckCodePresenter;
import com.jaldato.nihao.presenter.impl.CheckCodePresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.CheckCodeView;

public class ForgetPasswordActivity extends BaseActivity implements TextWatcher,
        View.OnFocusChangeListener,DefaultTitleView.OnClickIconListener,CheckCodeView{

    private static final int COUNTDOWN_SECONDS = 60;

    @InjectView(R.id.login_get_vcode_btn)
    Button btnGetVCode;
    @InjectView(R.id.sign_up_action_process_btn)
    ActionProcessButton btnActionProcess;
    @InjectView(R.id.sign_up_ripple_next_btn)
    MaterialRippleLayout btnRippleNext;
    @InjectView(R.id.login_input_phone_ed)
    EditText mPhoneEditText;
    @InjectView(R.id.login_input_vcode_ed)
    EditText mVCodeEditText;
    @InjectView(R.id.ivPhoneInputRect)
    ImageView ivPhoneInputRect;
    @InjectView(R.id.toolbar)
    DefaultTitleView toolbar;
    @InjectView(R.id.tvCountriesCode)
    TextView tvCountriesCode;

    private String inputErrorMessage;

    /**
     * Set only in onClickVCode from the prefix text, a space and the typed number, for example
     * "+86 12345". onClickLogin and PasswordActivity reuse this captured value rather than reading
     * the field again.
     */
    String fullPhoneNumber;
    String verifyCode;

    String secondsText;

    private CheckCodePresenter checkCodePresenter;

    /**
     * True from a code-button click until the countdown ends, a request fails, or the number is
     * flagged. While it is true, further code-button clicks are ignored and the worker keeps
     * looping.
     */
    boolean counting = false;
    private boolean codeError = false;//false没有错误，true出现错误
    private boolean numberRegistered = false; //是否已经被注册，false没有被注册，true已经被注册

    /**
     * Set in onCreate and cleared in onDestroy. The presenter callbacks return early when it is
     * null, so they leave a destroyed screen's views alone.
     */
    private ForgetPasswordActivity activeInstance;

    /**
     * The worker thread decrements it. It is reset to COUNTDOWN_SECONDS before each new worker
     * starts and again when the handler sees -1.
     */
    int countdown = COUNTDOWN_SECONDS;
    private long lastSendTime;


    private CountdownRunnable countdownRunnable;
    /**
     * Volatile so each worker sees the newest assignment. A worker whose thread no longer matches
     * this reference leaves its loop, so starting a new worker retires any older one.
     */
    private volatile Thread countdownThread;
    private UserPreferences userPreferences;


    private int mState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);


        activeInstance = this;
        userPreferences = new UserPreferences();
        checkCodePresenter = new CheckCodePresenterImpl(this);
        secondsText = getString(R.string.seconds_ellipsis);
        inputErrorMessage = Utils.getStringById(R.string.input_error_verification);

        countdownRunnable = new CountdownRunnable();

        toolbar.setOnClickIconListener(this);

        mPhoneEditText.addTextChangedListener(this);
        mVCodeEditText.addTextChangedListener(this);
        mPhoneEditText.setOnFocusChangeListener(this);
        mVCodeEditText.setOnFocusChangeListener(this);

    }

    @OnClick(R.id.login_get_vcode_btn)
    public void onClickVCode(){
        CharSequence inputNumberSequence = mPhoneEditText.getText();
        if (!counting) {
            if (TextUtils.isEmpty(inputNumberSequence)) {
                showToast(Utils.getStringById(R.string.please_fill_in_the_phone_number));
            } else {
                if (codeError){//上一次获取验证码发生错误，这一次是重新发送
                }else{//第一次点击发送验证码
                }
                // Disabling the button before the request means a second tap cannot start another
                // worker. The first handler message replaces the sending label with the seconds
                // count.
                btnGetVCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnGetVCode.setText(getString(R.string.Sending));
                btnGetVCode.setEnabled(false);
                counting = true;
                countdown = COUNTDOWN_SECONDS;
                fullPhoneNumber = tvCountriesCode.getText().toString() + " " + inputNumberSequence.toString();
                // The worker starts before the presenter call, so the countdown runs whatever the
                // response time.
                countdownThread = new Thread(countdownRunnable);
                countdownThread.start();
                checkCodePresenter.getCheckCode(fullPhoneNumber, 2); // 忘记密码
            }
        }
    }

    @OnClick(R.id.sign_up_ripple_next_btn)
    public void onClickLogin() {

        if (TextUtils.isEmpty(mPhoneEditText.getText())) { //输入号码为空
            mPhoneEditText.requestFocus();
            showToast(Utils.getStringById(R.string.please_fill_in_the_phone_number));
        } else {  //输入不为空
            CharSequence inputCodeSequence = mVCodeEditText.getText();
            if (TextUtils.isEmpty(inputCodeSequence)) {  //验证码为空
                showToast(Utils.getStringById(R.string.fill_verification));
            } else {
                verifyCode = inputCodeSequence.toString();
                btnActionProcess.setProgress(50);
                // Sends the number captured by the last code request, not the current phone field
                // text. Progress 50 marks the button busy until onVerifyCodeSuccess or
                // onVerifyCodeError sets it back to 0.
                checkCodePresenter.verifyCode(fullPhoneNumber, verifyCode);
            }
        }
    }

    @OnClick(R.id.tvCountriesCode)
    public void onClickCountries(){
        CountriesCodeActivity.start(this);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    @Override
    protected void onDestroy() {
        // Clearing activeInstance turns later presenter callbacks into no-ops, and clearing
        // counting ends the worker's loop. Removing handler messages drops pending countdown
        // updates and any move to PasswordActivity still queued on countdownHandler.
        activeInstance = null;
        super.onDestroy();
        counting = false;
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the phone field's focus swaps the corner triangle icon; focus events from the code
        // field change nothing.
        if (v.getId() == R.id.login_input_phone_ed) {
            if (hasFocus) {
                ivPhoneInputRect.setImageResource(R.mipmap.icon_bottom_right_corner_triangle_selector);
            } else {
                ivPhoneInputRect.setImageResource(R.mipmap.icon_bottom_right_corner_triangle);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result that carries data updates the prefix. If
        // the extra is missing the value is 86, which shows as "+86".
        if (resultCode == Activity.RESULT_OK && data != null) {
            int code = data.getIntExtra("com.jaldato.nihao.result.code", 86);
            String countriesCode = "+" + code;
            tvCountriesCode.setText(countriesCode);
        }
    }

    @Override
    public void ongetCheckCodeSuccess(BaseBean baseBean) {
        // Nothing happens past the guard; the countdown started in onClickVCode simply keeps
        // running.
        if (activeInstance == null) {
            return;
        }
    }


    @Override
    public void onGetCheckCodeError() {
        if (activeInstance == null) {
            return;
        }
        // Clearing counting ends the worker. The button is re-enabled with an error style so the
        // user can retry, and the next tap resets countdown to 60.
        counting = false;
        codeError = true;
        btnGetVCode.setEnabled(true);
        btnGetVCode.setBackgroundResource(R.color.red_error);
        btnGetVCode.setText(getString(R.string.error));
        btnGetVCode.setTextColor(Color.WHITE);
    }


    /**
     * 倒计时
     */
    class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // Loops on a worker thread while counting is true and this is the latest worker, sending the current countdown once
            // per second as the message code. It never touches views itself. From 60 the codes run
            // 60, 59 … 0, then -1, so the countdown lasts about 61 seconds.
            while (counting && countdownThread == Thread.currentThread()) {
                countdownHandler.sendEmptyMessage(countdown);
                countdown--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 注册手机号码 不可用
     */
    @Override
    public void numberAlreadyRegistered() {
        if (activeInstance == null) {
            return;
        }
        // The button stays disabled here. onTextChanged re-enables it and restores its style on
        // the next edit, because numberRegistered is true.
        numberRegistered = true;
        counting = false;
        codeError = true;
        btnGetVCode.setBackgroundResource(R.drawable.bg_item_product_normal);
        btnGetVCode.setTextColor(getResources().getColor(R.color.veritify_error_text_color));
        btnGetVCode.setText(getString(R.string.login_btn_get_verification_code));
        showToast(Utils.getStringById(R.string.number_not_available));
    }

    /**
     * 验证码正确，去输入密码
     */
    @Override
    public void onVerifyCodeSuccess() {
        // 去忘记密码，设置密码界面
        if (activeInstance == null) {
            return;
        }
        // Posted on countdownHandler so that onDestroy can cancel it. After one second the
        // progress resets, PasswordActivity receives the number and code, and this screen finishes
        // so Back skips it.
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnActionProcess.setProgress(0);
                PasswordActivity.start(ForgetPasswordActivity.this, fullPhoneNumber, verifyCode);
                finish();
            }
        }, 1000);
    }

    /**
     * 验证码错误
     */
    @Override
    public void onVerifyCodeError() {
        if (activeInstance == null) {
            return;
        }

        // After half a second the busy state clears and the error toast appears; the entered code
        // stays in the field to be corrected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnActionProcess.setProgress(0);
                showToast(getString(R.string.vcode_error));
            }
        }, 500);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs for edits in either field, so typing in the code field also clears the
        // flagged-number state.
        updateNextButtonState();
        if (numberRegistered) {//号码已经被注册,又开始修改号码
            counting = false;
            btnGetVCode.setEnabled(true);
            codeError = false;
            btnGetVCode.setBackgroundResource(R.drawable.bg_login_get_verification_code);
            btnGetVCode.setTextColor(getResources().getColor(R.color.colorPrimary));
            numberRegistered = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateNextButtonState() {
        // Both branches pass true, so the button is always enabled. Only its color shows that both
        // fields are filled, and onClickLogin repeats the empty checks itself.
        if (!mPhoneEditText.getText().toString().equals("") &&
                !mVCodeEditText.getText().toString().equals("")) {
            setNextButtonStyle(true, R.color.colorPrimary);
        } else {
            setNextButtonStyle(true, R.color.sign_uncheck);
        }
    }

    private void setNextButtonStyle(boolean enable, int color) {
        btnActionProcess.setEnabled(enable);
        btnActionProcess.setBackgroundColor(getResources().getColor(color));

    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it binds
     * to the main thread's looper and may change views. msg.what carries the seconds left: 60
     * shows "60" plus the suffix, and -1 ends the countdown and offers a resend.
     */
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int count = msg.what;
            if (count != -1) {
                btnGetVCode.setText(count + " " + secondsText);
            } else {
                counting = false;
                countdown = COUNTDOWN_SECONDS;
                btnGetVCode.setEnabled(true);
                btnGetVCode.setText(R.string.resend_code);
            }
        }
    };


    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start2(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    private void showToast(String errorMessage) {
        CustomToast customToast = CustomToast.makeText(this, errorMessage, 2000, R.mipmap.icon_error);
        customToast.show();
    }
}
