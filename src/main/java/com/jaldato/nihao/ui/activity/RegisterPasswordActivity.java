/*
 * Collects a password twice for sign-up, checks that both entries are filled and equal, then asks
 * the presenter to register it with the phone number read from UserPreferences. The activity
 * watches both fields itself to recolor the process button. It also serves as the view the
 * presenter calls back: registerError resets the button and maps a code to a toast, while
 * registerSuccess stores the password and, once at least 1500 ms have passed since the request,
 * opens the profile screen and finishes every collected activity. The button's progress doubles as
 * an in-flight flag: 50 while a request runs, 0 again on either answer.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.jaldato.library.material.widget.MaterialRippleLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.presenter.impl.RegisterPasswordPresenterImpl;
import com.jaldato.nihao.ui.utils.ActivityCollector;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordTextWatcher;
import com.jaldato.nihao.ui.view.statusview.CustomToast;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.RegisterPasswordView;

public class RegisterPasswordActivity extends BaseActivity implements TextWatcher,DefaultTitleView.OnClickIconListener, RegisterPasswordView {
    @InjectView(R.id.login_input_password_et)
    EditText mEtPassword;
    @InjectView(R.id.login_input_confirm_password_et)
    EditText mEtConfirmPassword;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.sign_up_action_process_btn)
    ActionProcessButton btnActionProcess;
    @InjectView(R.id.sign_up_ripple_next_btn)
    MaterialRippleLayout btnRippleNext;

    private RegisterPasswordPresenterImpl presenter;
    /**
     * Set in onCreate and cleared in onDestroy; both presenter callbacks check it and do nothing
     * once it is null.
     */
    private RegisterPasswordActivity mActivity;
    private UserPreferences userPreferences;

    private Handler handler;
    /**
     * Time of the last register request in ms, read by registerSuccess to keep the progress shown
     * for at least 1500 ms.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        mActivity = this;
        mToolBar.setOnClickIconListener(this);
        presenter = new RegisterPasswordPresenterImpl(this);
        userPreferences = new UserPreferences();
        handler = new Handler();
        // Each field gets two watchers: a PasswordTextWatcher bound to that field, and this
        // activity, whose onTextChanged recolors the button.
        mEtPassword.addTextChangedListener(new PasswordTextWatcher(mEtPassword));
        mEtConfirmPassword.addTextChangedListener(new PasswordTextWatcher(mEtConfirmPassword));
        mEtPassword.addTextChangedListener(this);
        mEtConfirmPassword.addTextChangedListener(this);
        //默认显示未输入状态的按钮颜色
        setButtonState(true, R.color.sign_uncheck);
    }

    @OnClick(R.id.sign_up_ripple_next_btn)
    public void onClickNext() {
        Editable password = mEtPassword.getText();
        Editable confirmPwd = mEtConfirmPassword.getText();
        // Both empty checks show the same message; the equality test runs only when both fields
        // have text.
        if (TextUtils.isEmpty(password)){
            showToast(Utils.getStringById(R.string.please_fill_in_the_password));
        }else if (TextUtils.isEmpty(confirmPwd)){
            showToast(Utils.getStringById(R.string.please_fill_in_the_password));
        }else if (!password.toString().equals(confirmPwd.toString()))
            showToast(Utils.getStringById(R.string.inconsistent_password));
        else {
            //防止网络异常或联网时间较长,使button可以多次被点击,连续多次请求接口
            if (btnActionProcess.getProgress() <= 0) {
                // A progress above zero marks a request in flight, so the check above ignores
                // further clicks until registerError or registerSuccess sets it back to 0.
                btnActionProcess.setProgress(50);
                startTime=System.currentTimeMillis();
                // The phone comes from UserPreferences, not from this screen; both strings are
                // passed even though they are equal here.
                presenter.userRegister(userPreferences.getPhone(), password.toString(), confirmPwd.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts, including the delayed navigation from registerSuccess, so it cannot
        // run after the activity is gone.
        if (handler!=null)
            handler.removeCallbacksAndMessages(null);
        if (presenter!=null)
            presenter.destroy();
        super.onDestroy();
        // Once this is null, late presenter callbacks skip all UI work.
        mActivity=null;
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    /**
     * 设置完成按钮状态
     * @param enable
     * @param backgroundColor
     */
    private void setButtonState(boolean enable, int backgroundColor) {
        //根据状态设置按钮是否可点击和背景颜色
        btnActionProcess.setEnabled(enable);
        btnActionProcess.setBackgroundColor(getResources().getColor(backgroundColor));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the color changes: both branches pass true, so the button stays enabled. The
        // primary color is used once neither field is empty.
        if (!mEtPassword.getText().toString().equals("") && !mEtConfirmPassword.getText().toString().equals(""))
            setButtonState(true, R.color.colorPrimary);
        else
            setButtonState(true, R.color.sign_uncheck);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 显示吐司
     * @param message
     */
    private void showToast(String message){
        // Error-icon toast shown for 2000 ms; every validation and server message on this screen
        // goes through it.
        CustomToast.makeText(this, message, 2000, R.mipmap.icon_error).show();
    }

    /**
     * 注册成功后跳转
     * @param activity
     */
    private void register(Activity activity){
        //跳转到个人资料页面
        PersonalProfileActivity.start6(activity);
        //ActivityCollector移除activity
        ActivityCollector.finishAll();
    }

    /**
     * 注册失败
     * @param errorCode 错误码
     */
    @Override
    public void registerError(final int errorCode) {
        // Nothing is done after onDestroy. Otherwise the work is posted to the UI thread.
        if (mActivity!=null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Progress goes back to 0 first, so onClickNext accepts a new attempt even for
                    // a code that matches no case below and shows no toast.
                    btnActionProcess.setProgress(0);
                    switch (errorCode){
                        case 108:
                            showToast(Utils.getStringById(R.string.number_required));
                            break;
                        case 109:
                            showToast(Utils.getStringById(R.string.need_a_password));
                            break;
                        case 1:
                            showToast(Utils.getStringById(R.string.password_error));
                            break;
                        case 301:
                            showToast(Utils.getStringById(R.string.number_not_available));
                            break;
                        case 302:
                            showToast(Utils.getStringById(R.string.number_not_match));
                            break;
                        case 0:
                            showToast(Utils.getStringById(R.string.network_anomaly));
                            break;
                    }
                }
            });
    }

    /**
     * 注册成功
     * @param registerModel 注册返回信息
     */
    @Override
    public void registerSuccess(LoginBean registerModel){
        if (mActivity!=null){
            long currentTime=System.currentTimeMillis();
            // Waits out the rest of 1500 ms from the request. Example: request at 0, answer at 400
            // gives 1100; an answer at 2000 gives 0.
            long delayTime=currentTime-startTime>=1500?0:1500-(currentTime-startTime);
            // Re-creates the handler if it is missing, so the delayed post below always has a
            // handler.
            if (handler==null)
                handler=new Handler();
            // Saves the confirmation text, which onClickNext has already checked equals the
            // password.
            userPreferences.setPassword(mEtConfirmPassword.getText().toString());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnActionProcess.setProgress(0);
                    // register opens PersonalProfileActivity through start6, then
                    // ActivityCollector.finishAll ends the collected activities.
                    register(RegisterPasswordActivity.this);
                }
            },delayTime);
        }
    }

    /**
     * 启动注册密码页面
     * @param activity
     */
    public static void launch(Activity activity){
        // Starts this screen with no extras.
        activity.startActivity(new Intent(activity, RegisterPasswordActivity.class));
    }
}
