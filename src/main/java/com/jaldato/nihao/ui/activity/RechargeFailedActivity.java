/*
 * Failure screen shown when a recharge does not complete. It renders a fixed HTML apology message
 * with a tappable email link and closes when either toolbar icon is tapped.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class RechargeFailedActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener{

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    @InjectView(R.id.charge_fail_label_id)
    TextView mChargeFailTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_failed);
        mToolBar.setOnClickIconListener(this);

        // HTML markup with line breaks and a mailto link, turned into styled text by
        // `Html.fromHtml` below.
        String mTempStr = "<p style=\\\"font-size:16px\\\"><font face=\\\"HelveticaNeue-Light\\\">Your transaction was unsuccessful. The mobile credit you have tried to make cannot be completed at this time." +
                "<br><br>We apologize for the inconvenience. If you bank account has been charged or need other help, please contact us by email<a href='mailto:support@mobico.example'>support@mobico.example.</a> <br>" +
                "<br>If contact by email, please include your issue, phone number that you tried to recharge, date and time of the transaction and your phone number that you use to signup to Mobico and your Mobico" +
                " account name. Thank you!</font></p>";
        mChargeFailTv.setText(Html.fromHtml(mTempStr));
        // Without LinkMovementMethod the mailto link would show as styled text but would not react
        // to taps.
        mChargeFailTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Starts the screen from the given activity with no extras; the message does not depend on the
     * order.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RechargeFailedActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    /**
     * The right icon also closes the screen, the same as the left.
     */
    @Override
    public void onClickRightIcon(View view) {
        finish();
    }
}
