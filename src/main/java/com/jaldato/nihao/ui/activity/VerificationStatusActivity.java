/*
 * Shows the user's current verification record: name, masked certificate number and a pending or
 * failed hint. onCreate asks the presenter for the record. The presenter then calls showProgress,
 * hideProgress and the success or failure method, which switch between the status block, the
 * loading view and the retry button. Retry asks again; try again opens VerificationInfoActivity
 * and closes this screen.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.VerificationStatusBean;
import com.jaldato.nihao.presenter.impl.VerificationStatusPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.view.VerificationStatusView;

public class VerificationStatusActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener, VerificationStatusView {

    @InjectView(R.id.toolbar) DefaultTitleView mToolbar;
    @InjectView(R.id.loading_pv) ProgressView mPvLoading;
    @InjectView(R.id.loaded_failure_retry_btn) View mBtnRetry;

    @InjectView(R.id.verification_status_name) TextView mNameTv;
    @InjectView(R.id.verification_status_num) TextView mNumTv;
    @InjectView(R.id.verification_status_num_name) TextView mNumTypeTv;
    @InjectView(R.id.verification_status_try_again) TextView mTryAgain;
    @InjectView(R.id.verification_status_ll) LinearLayout mStatusLl;
    @InjectView(R.id.verification_status_hint) TextView mStatusHintTv;

    private VerificationStatusPresenterImpl presenter;

    /**
     * Certificate ids: 1 for ID card, 2 for passport.
     */
    public static final int idCardType = 1;
    /**
     * Also compared against the record's certificate id in showStatus and against the picture
     * screen's id there.
     */
    public static final int passportType = 2;

    public static void start(Activity activity){
        Intent intent = new Intent(activity , VerificationStatusActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_status);
        presenter = new VerificationStatusPresenterImpl(this);

        mToolbar.setOnClickIconListener(this);

        // Starts the load that leads to the progress, success or failure callbacks below.
        presenter.getVerificationInfo();
    }

    @OnClick(R.id.verification_status_try_again)
    public void onClickVerificationInfo(){
        VerificationInfoActivity.start(this);
        // Closes this screen, so going back from the info screen does not return to the old
        // status.
        finish();
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void retryLoad(){
        presenter.getVerificationInfo();
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void getVerificationInfoSuccess(VerificationStatusBean bean) {
        // Reveals the status block and hides the retry button before filling in the text.
        if (mStatusLl.getVisibility() == View.GONE){
            mStatusLl.setVisibility(View.VISIBLE);
        }
        if (mBtnRetry.getVisibility() == View.VISIBLE){
            mBtnRetry.setVisibility(View.GONE);
        }
        showStatus(bean);
    }

    private void showStatus(VerificationStatusBean bean) {
        // A null bean leaves the earlier text unchanged.
        if (bean != null){
            mNameTv.setText(bean.getResult().getCai_true_name());
            int certificateId = bean.getResult().getCai_certificate_id();
            // Ids other than 1 or 2 leave the number label as it was.
            if (certificateId == passportType) {
                mNumTypeTv.setText(getResources().getString(R.string.Passport_No_));
            } else if (certificateId == idCardType) {
                mNumTypeTv.setText(getResources().getString(R.string.ID_card_No_));
            }

            int status = bean.getResult().getCai_examine_type();
            // Every status other than pending counts as failed and offers the try-again action.
            if (status == UserinfoModifyActivity.VerificationBroadcastReceiver.STATUS_PENDING){
                mTryAgain.setVisibility(View.GONE);
                mStatusHintTv.setText(getResources().getString(R.string.Pending_hint));
            }else {
                mTryAgain.setVisibility(View.VISIBLE);
                mStatusHintTv.setText(getResources().getString(R.string.Failed_hint));
            }

            String certificateIdFirst = bean.getResult().getCai_certificate_name();

            // 证件号只显示首尾字符，中间用*代替
            String star = certificateIdFirst.substring(0, 1);
            // The number shows only its first and last characters with stars between. For example,
            // "A1234567" (length 8) gives i = 6 and shows "A******7".
            String end = certificateIdFirst.substring(certificateIdFirst.length() - 1, certificateIdFirst.length());
            int i = certificateIdFirst.length() - 2;
            String formatIdPart = "";
            for (int j = 0; j < i; j++) {
                formatIdPart += "*";
            }
            mNumTv.setText(star + formatIdPart + end);
        }
    }

    @Override
    public void getVerificationInfoFailure() {
        // Hides the status block and shows the retry button, so the only action left is reloading.
        if (mStatusLl.getVisibility() == View.VISIBLE){
            mStatusLl.setVisibility(View.GONE);
        }
        if (mBtnRetry.getVisibility() == View.GONE){
            mBtnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        // Hides the status block and the retry button while loading, so only the progress view is
        // visible.
        if (mStatusLl.getVisibility() == View.VISIBLE){
            mStatusLl.setVisibility(View.GONE);
        }
        if (mPvLoading.getVisibility() == View.GONE){
            mPvLoading.setVisibility(View.VISIBLE);
        }
        if (mBtnRetry.getVisibility() == View.VISIBLE){
            mBtnRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        // Hides only the loader. The success or failure callback then decides what appears.
        mPvLoading.setVisibility(View.GONE);
    }
}
