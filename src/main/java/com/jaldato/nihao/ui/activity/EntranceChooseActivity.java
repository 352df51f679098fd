/*
 * Entry screen with two choices, bound through @OnClick: the sign-in button opens LoginActivity
 * and the sign-up button opens SignUpActivity.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.jaldato.nihao.R;

/**
 * 登录注册选择页面
 */
public class EntranceChooseActivity extends BaseActivity {


    /**
     * A plain start with no extras and no result expected.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EntranceChooseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance_choose);
    }

    @OnClick(R.id.sign_in)
    public void openLogin() {
        LoginActivity.start(this);
    }

    @OnClick(R.id.sign_up)
    public void openSignUp() {
        SignUpActivity.start(this);
    }

}
