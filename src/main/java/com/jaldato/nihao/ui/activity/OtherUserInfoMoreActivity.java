/*
 * Shows another user's nationality, birthday, region and signature, with the nickname as the
 * toolbar title. On first launch the values come from the extras that startWithUserInfo puts in
 * the intent. When the activity is re-created, onCreate reads them back from the bundle that
 * onSaveInstanceState filled. The signature uses the extra key "signture" but the saved-state key
 * "signature", so each path must keep its own key.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.ui.view.DefaultTitleView;

public class OtherUserInfoMoreActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {

    @InjectView(R.id.nationality_tv)
    TextView mTvNationality;
    @InjectView(R.id.age_tv)
    TextView mTvAge;
    @InjectView(R.id.region_tv)
    TextView mTvRegion;
    @InjectView(R.id.signature_tv)
    TextView mTvSignature;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    private String nationality;
    private String age;
    private String region;
    private String nickName;
    private String signature;

    /**
     * Stores the values under the same keys that onCreate reads when savedInstanceState is not
     * null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("nationality", nationality);
        outState.putString("age", age);
        outState.putString("nickName", nickName);
        outState.putString("region", region);
        outState.putString("signature", signature);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_userinfo_more);
        if (savedInstanceState != null) {
            nationality = savedInstanceState.getString("nationality");
            age = savedInstanceState.getString("age");
            nickName = savedInstanceState.getString("nickName");
            region = savedInstanceState.getString("region");
            signature = savedInstanceState.getString("signature");
        } else {
            nationality = getIntent().getStringExtra("nationality");
            age = getIntent().getStringExtra("age");
            nickName = getIntent().getStringExtra("nickName");
            region = getIntent().getStringExtra("region");
            signature = getIntent().getStringExtra("signture");
        }
        // A missing nickName extra leaves null here, and null is passed to setTitleText.
        mToolBar.setTitleText(nickName);
        mToolBar.setOnClickIconListener(this);
        mTvNationality.setText(nationality);
        // Needs at least ten characters, with the month number at indexes 5–6 and the day at 8–9.
        // For example, "1990-03-07" gives m = 3 and day "07", so the label shows getMonthName(3) +
        // " 07" and the year is dropped.
        if (!TextUtils.isEmpty(age)) {
            int m = Integer.valueOf(age.substring(5, 7));
            String day = age.substring(8, 10);
            String month = UserinfoModifyActivity.getMonthName(m);
            mTvAge.setText(month + " " + day);
        }
        mTvRegion.setText(region);
        // An empty or missing signature leaves the text the layout already shows, while
        // nationality and region are set even when null.
        if (!TextUtils.isEmpty(signature)) {
            mTvSignature.setText(signature);
        }
    }

    /**
     * The parameter order differs from the order of the puts. Callers must pass region before age,
     * and the extra keys must match the ones onCreate reads.
     */
    public static void startWithUserInfo(
            Activity activity,
            String nationality,
            String region,
            String age,
            String nickName,
            String signature) {
        Intent intent = new Intent(activity, OtherUserInfoMoreActivity.class);
        intent.putExtra("nationality", nationality);
        intent.putExtra("age", age);
        intent.putExtra("region", region);
        intent.putExtra("nickName", nickName);
        intent.putExtra("signture", signature);
        activity.startActivity(intent);
    }

    /**
     * The left toolbar icon closes the screen, and the right icon does nothing.
     */
    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }
}
