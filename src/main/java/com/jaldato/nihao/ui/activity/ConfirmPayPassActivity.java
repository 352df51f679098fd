/*
 * Screen where the user re-enters a payment password and hands it back to the caller. start
 * launches it for a result under REQUEST_CODE. Once the PasswordView reports that editing has
 * ended, the password goes into the result intent under EXTRA_PASSWORD with RESULT_OK and the
 * screen closes. The back icon closes it without setting a result, so the caller gets the default
 * canceled result.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PasswordView;

/**
  * 确认支付密码
  */
public class ConfirmPayPassActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener, PasswordView.PasswordChangeListener {

    public static final int REQUEST_CODE = 100;
    public static final String EXTRA_PASSWORD = "password";

    @InjectView(R.id.toolbar)
    DefaultTitleView mTitleView;
    @InjectView(R.id.pass_view)
    PasswordView mPasswordView;



    /**
     * Takes an Activity rather than a Context because the result must come back to that activity's
     * onActivityResult.
     */
    public static void start(Activity context){
        Intent intent = new Intent(context,ConfirmPayPassActivity.class);
        context.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comfirm_pay_pass);
        mTitleView.setOnClickIconListener(this);
        mPasswordView.setPasswordChangeListener(this);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void passwordDidEditing(String password) {

    }

    @Override
    public void passwordDidEndEdit(String password) {
        // Typing in progress is ignored; only the finished password is returned, once, before
        // finish.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PASSWORD,password);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
