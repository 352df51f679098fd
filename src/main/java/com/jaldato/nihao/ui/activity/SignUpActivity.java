/*
 * Runs phone-number sign-up. The user picks a country code, requests a verification code, then
 * enters the code and a password and accepts the agreement before submitting. Requesting a code
 * starts a background countdown thread that posts each second to countdownHandler, and the shared
 * volatile fields sending, countdown and countdownRunnable coordinate that thread with the UI.
 * Submitting verifies the code through checkCodePresenter, and onVerifyCodeSuccess then registers
 * through registerPresenter. registerSuccess holds the progress state for at least a minimum time
 * before opening the profile screen. Every presenter callback first checks activeActivity, so once
 * onDestroy runs those callbacks do nothing.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.CheckBox;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.presenter.CheckCodePresenter;
import com.jaldato.nihao.presenter.impl.CheckCodePresenterImpl;
import com.jaldato.nihao.presenter.impl.RegisterPasswordPresenterImpl;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PromptDialog;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.CheckCodeView;
import com.jaldato.nihao.view.RegisterPasswordView;

public class SignUpActivity extends BaseActivity implements TextWatcher, View
        .OnClickListener, View.OnFocusChangeListener, CompoundButton
        .OnCheckedChangeListener, DefaultTitleView.OnClickIconListener, CheckCodeView, RegisterPasswordView {


    @InjectView(R.id.login_get_vcode_btn)
    Button btnGetVCode;
    @InjectView(R.id.sign_up_action_process_btn)
    ActionProcessButton btnActionProcess;
    @InjectView(R.id.sign_up_ripple_next_btn)
    MaterialRippleLayout btnRippleNext;

    //phone number
    @InjectView(R.id.login_input_phone_ed)
    EditText mPhoneEditText;
    //verification code
    @InjectView(R.id.login_input_vcode_ed)
    EditText mVCodeEditText;

    @InjectView(R.id.ivPhoneInputRect)
    ImageView ivPhoneInputRect;

    @InjectView(R.id.toolbar)
    DefaultTitleView toolbar;

    /**
     * Registration agreement checkbox
     */
    @InjectView(R.id.sign_up_registration_agreement_cb)
    CheckBox cbRegistrationAgreement;

    /**
     * Created in onCreate with this activity as its view; it receives the registerSuccess and
     * registerError callbacks.
     */
    private RegisterPasswordPresenterImpl registerPresenter;


    /**
     * Seconds shown before the code can be re-sent. Both onClickVCode and the handler's end branch
     * reset countdown to this value.
     */
    private static final int COUNTDOWN_SECONDS = 60;
    private boolean agreementChecked;
    /**
     * Holds this activity until onDestroy. Each presenter callback checks it against null before
     * touching any views.
     */
    private SignUpActivity activeActivity;//null after onDestroy
    /**
     * Volatile because the countdown thread reads it. It is true from a code request until the
     * countdown reaches -1, a request error, an already-registered reply or destroy. While it is
     * true, onClickVCode ignores clicks.
     */
    volatile boolean sending = false;
    private String phoneNumber;


    private String inputErrorMessage;
    String secondsSuffix;
    private CheckCodePresenter checkCodePresenter;
    /**
     * Each code request replaces this field, so a thread still running from an earlier request
     * sees countdownRunnable != this and exits.
     */
    private volatile CountdownRunnable countdownRunnable;
    private UserPreferences userPreferences;
    /**
     * The country code, a space, then the typed number, for example "+86" and "13800000000" give
     * "+86 13800000000". Only onClickVCode sets it, so verification uses the number from the last
     * code request.
     */
    private String fullPhoneNumber;
    @InjectView(R.id.tvCountriesCode)
    TextView tvCountriesCode;
    @InjectView(R.id.sing_up_agree_tv)
    TextView mTvAgree;
    @InjectView(R.id.sign_up_password_ly)
    LinearLayout mPasswordLy;
    @InjectView(R.id.sign_up_password_status)
    TextView mPasswordStatus;
    @InjectView(R.id.sign_up_password)
    EditText mEdtPassword;
    /**
     * Set to 0 when a code request succeeds. onVerifyCodeSuccess shows the already-registered
     * dialog only when it equals 1.
     */
    private int verifyResult;
    /**
     * Set after a code error or an already-registered reply, so the next code request first
     * restores the normal button background.
     */
    private boolean hasError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        this.activeActivity = this;
        registerPresenter=new RegisterPasswordPresenterImpl(this);
        userPreferences = new UserPreferences();
        checkCodePresenter = new CheckCodePresenterImpl(this);
        // Cached once here; the handler appends it to each countdown number.
        this.secondsSuffix = getString(R.string.seconds_ellipsis);
        inputErrorMessage = Utils.getStringById(R.string.input_error_verification);
        countdownRunnable = new CountdownRunnable();
        toolbar.setOnClickIconListener(this);
        mPhoneEditText.setOnFocusChangeListener(this);
        mVCodeEditText.setOnFocusChangeListener(this);
        mPhoneEditText.addTextChangedListener(this);
        mVCodeEditText.addTextChangedListener(this);
        mEdtPassword.addTextChangedListener(this);
        mPasswordLy.setOnClickListener(this);
        // This activity is the focus, text, click and checkbox listener. agreementChecked copies
        // the checkbox's starting state so updateNextButton is correct before the first toggle.
        cbRegistrationAgreement.setOnCheckedChangeListener(this);
        agreementChecked = cbRegistrationAgreement.isChecked();
        // The submit button is always enabled. Only its color shows whether the form is ready.
        setActionButtonState(true, R.color.sign_uncheck);

    }


    /**
     * Does nothing while a request is in flight. With an empty phone field it only shows a toast.
     * Otherwise it disables the button, builds fullPhoneNumber, starts a fresh countdown thread
     * and requests the code.
     */
    @OnClick(R.id.login_get_vcode_btn)
    public void onClickVCode() {
        Editable phoneEditable = this.mPhoneEditText.getText();
        if (!sending) {
            if (TextUtils.isEmpty(phoneEditable)) {
                showToast(getString(R.string.please_fill_in_the_phone_number));
            } else {
                if(hasError){
                    btnGetVCode.setBackgroundResource(R.drawable.bg_login_get_verification_code);
                }
                btnGetVCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnGetVCode.setText(getString(R.string.Sending));
                this.btnGetVCode.setEnabled(false);
                this.sending = true;
                fullPhoneNumber=tvCountriesCode.getText().toString()+" "+phoneEditable.toString();
                // Reset before the new thread starts so the display begins at 60 and not where an
                // earlier, aborted countdown stopped.
                countdown = COUNTDOWN_SECONDS;
                countdownRunnable = new CountdownRunnable();
                new Thread(countdownRunnable).start();
                checkCodePresenter.getCheckCode(fullPhoneNumber,1);
            }
        }
    }
    /**
     * Every message goes through here with a 2000 ms duration and the error icon.
     */
    private void showToast(String text) {
        CustomToast.makeText(this, text, 2000, R.mipmap.icon_error).show();
    }


    /**
     * Checks the phone, code and password fields in that order, focusing and naming the first
     * empty one. With all three filled and the agreement checked, it starts verification.
     * Otherwise it shows the agreement prompt and shakes the next button.
     */
    @OnClick(R.id.sign_up_ripple_next_btn)
    public void onClickLogin() {
        if(TextUtils.isEmpty(mPhoneEditText.getText())){
            mPhoneEditText.requestFocus();
            showToast(getString(R.string.please_fill_in_the_phone_number));
        }else {
            Editable vCodeEditable = mVCodeEditText.getText();
            if (TextUtils.isEmpty(vCodeEditable)) {
                mVCodeEditText.requestFocus();
                showToast(getString(R.string.fill_verification));
            }else if (TextUtils.isEmpty(mEdtPassword.getText().toString())){
                mEdtPassword.requestFocus();
                showToast(Utils.getStringById(R.string.please_fill_in_the_password));
            }
            else {
                if(cbRegistrationAgreement.isChecked()){
                    // registerSuccess measures the elapsed time from here to keep the progress
                    // state visible for its minimum time.
                    this.requestStartTime = System.currentTimeMillis();
                    // 50 puts the process button into its in-progress state. The callbacks return
                    // it to 0.
                    btnActionProcess.setProgress(50);
                    checkCodePresenter.verifyCode(fullPhoneNumber,vCodeEditable.toString());

                }else {
                    PromptDialog promptDialog=new PromptDialog(this,R.string.registration_agreement_prompt );
                    promptDialog.show();
                    btnRippleNext.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
                }
            }
        }
    }

    /**
     * The chosen code returns through onActivityResult.
     */
    @OnClick(R.id.tvCountriesCode)
    public void onClickCountries(){
        CountriesCodeActivity.start(this);
    }
    @OnClick(R.id.login_input_phone_ed)
    public void onPhoneClick(){

    }
    /**
     * Click Agreement
     */
    @OnClick(R.id.sing_up_agree_tv)
    public void onClickAgree(){
        AgreeActivity.start(this);
    }

    /**
     * The left toolbar icon closes this screen.
     */
    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }


    /**
     * Clearing sending stops the countdown loop at its next check, and nulling activeActivity
     * makes later presenter callbacks no-ops. Removing the handler's messages drops queued
     * countdown updates and a pending registerSuccess runnable, since that runnable is posted to
     * the same handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.sending = false;
        this.activeActivity = null;
        countdownHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the phone field changes the corner image; focus changes on the code field are
        // ignored.
        if (v.getId() == R.id.login_input_phone_ed) {
            if (hasFocus) {
                ivPhoneInputRect.setImageResource(R.mipmap.icon_bottom_right_corner_triangle_selector);
            } else {
                ivPhoneInputRect.setImageResource(R.mipmap.icon_bottom_right_corner_triangle);
            }
        }
    }

    /**
     * Uses the primary color only when phone, code and password are non-empty and the agreement is
     * checked; otherwise it uses the unchecked color.
     */
    private void updateNextButton() {
        if (!mPhoneEditText.getText().toString().equals("") && !mVCodeEditText.getText().toString().equals("")
                && !mEdtPassword.getText().toString().equals("")&&agreementChecked) {
            setActionButtonState(true, R.color.colorPrimary);
        } else {
            setActionButtonState(true, R.color.sign_uncheck);
        }
    }

    /**
     * Created while the activity is being constructed, so its messages run on that thread's looper
     * and may touch views. A non-negative what is shown as a count, for example 59 becomes "59 "
     * plus the suffix. -1 ends the countdown and re-enables the button with the resend text.
     */
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int tag = msg.what;
            if (tag != -1) {
                btnGetVCode.setText(tag + " " + secondsSuffix);
            } else {
                sending = false;
                countdown = SignUpActivity.COUNTDOWN_SECONDS;
                btnGetVCode.setEnabled(true);
                btnGetVCode.setText(R.string.resend_code);
            }
        }
    };


    /**
     * Get country code
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if(resultCode == Activity.RESULT_OK && result != null){
            String countriesCode = "+"+result.getIntExtra("com.jaldato.nihao.result.code", 86);
            tvCountriesCode.setText(countriesCode);
        }
    }


    /**
     * Both arguments are applied every time; callers only vary the color.
     */
    private void setActionButtonState(boolean shouldEnable, int colorId) {
        btnActionProcess.setEnabled(shouldEnable);
        btnActionProcess.setBackgroundColor(getResources().getColor(colorId));
    }


    private long requestStartTime;
    /**
     * Set by numberAlreadyRegistered. The next text change in any watched field clears it and
     * restores the code button.
     */
    private boolean numberRegistered = false;


    @Override
    public void ongetCheckCodeSuccess(BaseBean bean) {
        if (activeActivity != null) {
            verifyResult=0;
            userPreferences.setPhone(fullPhoneNumber);
        }
    }


    /**
     * Clearing sending stops the countdown thread at its next check. The button is re-enabled and
     * styled as an error so the user can retry.
     */
    @Override
    public void onGetCheckCodeError() {
        if (activeActivity != null) {
            sending = false;
            hasError=true;
            btnGetVCode.setEnabled(true);
            btnGetVCode.setBackgroundResource(R.color.red_error);
            btnGetVCode.setText(getString(R.string.error));
            btnGetVCode.setTextColor(Color.WHITE);
        }
    }



    /**
     * Ends the countdown and restyles the code button. A dialog then offers the login screen, and
     * YES opens LoginActivity and finishes every activity in ActivityCollector.
     */
    @Override
    public void numberAlreadyRegistered() {
        if (activeActivity != null) {
            numberRegistered = true;
            sending = false;
            hasError = true;
            btnGetVCode.setBackgroundResource(R.drawable.bg_item_product_normal);
            btnGetVCode.setTextColor(getResources().getColor(R.color.veritify_error_text_color));
            btnGetVCode.setText(getString(R.string.login_btn_get_verification_code));
            new MaterialDialog.Builder(this)
                    .title("Prompt")
                    .content(R.string.number_already_registered)
                    .positiveText("YES")
                    .negativeText("NO")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            LoginActivity.start(SignUpActivity.this);
                            ActivityCollector.finishAll();
                        }

                    }).show();
        }

    }

    /**
     * When verifyResult is 1, the progress reset and dialog are posted to the calling thread's
     * looper, and the method returns without registering. Otherwise it registers with the phone
     * stored by ongetCheckCodeSuccess and passes the password field's text for both of the last
     * two arguments.
     */
    @Override
    public void onVerifyCodeSuccess() {
        if (activeActivity != null) {
            if(verifyResult==1){
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        btnActionProcess.setProgress(0);
                        new MaterialDialog.Builder(SignUpActivity.this)
                                .title("Prompt")
                                .content(R.string.number_already_registered)
                                .positiveText(R.string.ok)
                                .negativeText("NO")
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        LoginActivity.start(SignUpActivity.this);
                                        ActivityCollector.finishAll();
                                    }

                                }).show();
                    }
                });

                return;
            }

                registerPresenter.userRegister(userPreferences.getPhone(),mEdtPassword.getText().toString(),mEdtPassword.getText().toString());


        }
    }


    /**
     * Waits 500 ms before resetting progress and showing the code-error toast.
     */
    @Override
    public void onVerifyCodeError() {
        if (activeActivity != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnActionProcess.setProgress(0);
                    showToast(getString(R.string.vcode_error));
                }
            }, 500);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            agreementChecked = isChecked;
            updateNextButton();
        } else {
            agreementChecked = isChecked;
            updateNextButton();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires for the phone, code and password fields alike. After an already-registered reply, the
     * first edit re-enables the code button with its normal style.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButton();
        if(numberRegistered){
            sending = false;
            btnGetVCode.setEnabled(true);
            hasError = false;
            btnGetVCode.setBackgroundResource(R.drawable.bg_login_get_verification_code);
            btnGetVCode.setTextColor(getResources().getColor(R.color.colorPrimary));
            numberRegistered = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * While sending is true and this is still the current runnable, it posts countdown, decrements
     * it and sleeps one second. The values run 60, 59 … 0, -1, and the handler's -1 branch clears
     * sending so the loop exits at its next check. An interrupt is logged and the loop goes on.
     */
    class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            while (sending && countdownRunnable == this) {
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
     * Volatile because the countdown thread decrements it while the UI thread resets it.
     */
    volatile int countdown = COUNTDOWN_SECONDS;

    /**
     * Only a tap on the password layout is handled. It switches between the visible and hidden
     * password input types and swaps the status icon to match.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sign_up_password_ly:
                if(!passwordVisible){
                    mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPasswordStatus.setBackgroundResource(R.mipmap.ic_password_visible);
                }else{
                    mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordStatus.setBackgroundResource(R.mipmap.ic_password_gone);
                }
                passwordVisible = !passwordVisible;
                // Puts the cursor back at the end of the text after the input type changes.
                mEdtPassword.setSelection(mEdtPassword.getText().length());
                break;
        }
    }

    private boolean passwordVisible = false;
    /**
     * For example, a request that took 400 ms waits another 1100 ms, while one that took 2000 ms
     * gives -500, which is clamped to 0.
     */
    private static final long MINIMUM_DISPLAY_TIME_IN_MILLIS = 1500;

    /**
     * Saves the password, then posts the navigation to countdownHandler so onDestroy's
     * removeCallbacksAndMessages can cancel it. Once it runs, it opens the profile screen and
     * finishes every activity in ActivityCollector.
     */
    @Override
    public void registerSuccess(LoginBean loginBean) {
        if (activeActivity != null) {
            long time = System.currentTimeMillis() - requestStartTime;
            long remainingDelay = (MINIMUM_DISPLAY_TIME_IN_MILLIS - time);
            remainingDelay = remainingDelay < 0 ? 0 : remainingDelay;
                userPreferences.setPassword(this.mEdtPassword.getText().toString());
                    countdownHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnActionProcess.setProgress(0);

                            PersonalProfileActivity.start6(SignUpActivity.this);
                            ActivityCollector.finishAll();
                        }
                    }, remainingDelay);
        }

    }

    /**
     * Runs on the UI thread because the callback's thread is not fixed. Mapped codes show a toast;
     * any other code only resets the progress.
     */
    @Override
    public void registerError(final int errorCode) {
        if (activeActivity != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnActionProcess.setProgress(0);
                    switch (errorCode) {
                        case 0:
                            showToast(Utils.getStringById(R.string.network_anomaly));
                            break;
                        case 1:
                            showToast(Utils.getStringById(R.string.password_error));
                            break;
                        case 108:
                            showToast(Utils.getStringById(R.string.number_required));
                            break;
                        case 109:
                            showToast(Utils.getStringById(R.string.need_a_password));
                            break;
                        case 301:
                            showToast(Utils.getStringById(R.string.number_not_available));
                            break;
                        case 302:
                            showToast(Utils.getStringById(R.string.number_not_match));
                            break;
                    }
                }
            });

        }
    }

    /**
     * Launches this screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, SignUpActivity.class));
    }
}
