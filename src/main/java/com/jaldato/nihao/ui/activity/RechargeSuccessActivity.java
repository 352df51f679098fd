/*
 * Shows a confirmation screen after a balance top-up and fills one label from a phone string and
 * an amount string. start packs both values into the launching intent. onCreate reads them back,
 * preferring the saved-instance bundle, and onSaveInstanceState writes them under the same "phone"
 * and "money" keys, so a recreated screen shows the same text. Either toolbar icon closes the
 * screen.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

/**
 * 余额充值成功页面
 */
public class RechargeSuccessActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    @InjectView(R.id.charge_success_label_id)
    TextView mChargeSuccessTv;

    /**
     * Kept as fields so onSaveInstanceState can persist them; they stay null if the launcher left
     * out the extras.
     */
    private String phone;
    private String money;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", phone);
        outState.putString("money", money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        mToolBar.setOnClickIconListener(this);

        // A non-null bundle means the activity is being recreated, so the stored values win over
        // the original intent.
        if (savedInstanceState != null){
            phone = savedInstanceState.getString("phone");
            money = savedInstanceState.getString("money");
        } else {
            phone = getIntent().getStringExtra("phone");
            money = getIntent().getStringExtra("money");
        }
        // phone supplies the first format argument of charge_success and money the second.
        mChargeSuccessTv.setText(String.format(getString(R.string.charge_success), phone, money));
    }


    public static void start(Activity startingActivity, String phone, String money) {
        Intent intent = new Intent(startingActivity, RechargeSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("money", money);
        intent.putExtras(bundle);
        startingActivity.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {
        finish();
    }

}
