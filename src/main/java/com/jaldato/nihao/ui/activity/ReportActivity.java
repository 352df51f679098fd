/*
 * Sends one report about a comment, user or group to the service and closes on success. start
 * packs the type and id into the intent and onCreate reads them back. submitReport builds the
 * reason text from the checked radio button plus any trimmed detail, posts it with the current
 * user id, and shows a progress dialog until onReportResult runs. Both a server response and a
 * network failure go through onReportResult, which does nothing once onDestroy has cleared
 * liveActivity and cancelled the requests made with this activity.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Reports something to the service: a reason is picked, details may be added, and the report is
 * sent with the reported type and id. Types used by the callers: 1 a Q&amp;A comment (comment
 * id), 4 a user (user id), 5 a group (chat group id).
 */
public class ReportActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener {
    private static final String EXTRA_TYPE = "report_type";
    private static final String EXTRA_ID = "report_id";

    DefaultTitleView mToolbar;
    RadioGroup mReasonGroup;
    EditText mDetailEt;
    Button mSubmitBt;

    private int type;
    private String reportedId;
    private MaterialDialog progressDialog;
    /**
     * Cleared in onDestroy, so a response arriving later is dropped.
     */
    private ReportActivity liveActivity;

    public static void start(Activity activity, int type, int id) {
        // An int id is sent as its decimal text, so both overloads post the same kind of value.
        start(activity, type, String.valueOf(id));
    }

    public static void start(Activity activity, int type, String id) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        liveActivity = this;
        // A missing type arrives as 0 and is still sent as cr_type.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        reportedId = getIntent().getStringExtra(EXTRA_ID);
        mToolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        mReasonGroup = (RadioGroup) findViewById(R.id.report_reason_rg);
        mDetailEt = (EditText) findViewById(R.id.report_detail_et);
        mSubmitBt = (Button) findViewById(R.id.report_submit_bt);
        mToolbar.setOnClickIconListener(this);
        mSubmitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
    }

    void submitReport() {
        int checkedId = mReasonGroup.getCheckedRadioButtonId();
        // RadioGroup reports -1 when no button is checked; a report without a reason is not sent.
        if (checkedId == -1) {
            UserPreferences.ToastHelper.show(R.string.choose_report_reason);
            return;
        }
        // The reason sent is the visible label of the checked button.
        String reason = ((RadioButton) findViewById(checkedId)).getText().toString();
        String detail = mDetailEt.getText().toString().trim();
        // Example: a reason labelled Spam with detail "posts ads" gives "Spam: posts ads", while
        // blank detail leaves just "Spam".
        if (detail.length() > 0) {
            reason = reason + ": " + detail;
        }
        // This indeterminate dialog stays up until onReportResult dismisses it.
        progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.indeterminate_loading_text)
                .progress(true, 0).show();
        RequestParams params = new RequestParams();
        params.setPath("customer/customerReport.shtml");
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("cr_type", type);
        params.putParam("cr_pertain_id", reportedId);
        params.putParam("cr_content", reason);
        // The activity passed here is the same object given to cancelRequest in onDestroy.
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class,
                new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        // Success depends on the code in the response body, not only on the
                        // request completing.
                        onReportResult(HttpUtils.isSuccessCode(((BaseBean) result).getCode()));
                    }

                    @Override
                    public void onFailure() {
                        onReportResult(false);
                    }
                });
    }

    void onReportResult(boolean success) {
        // Without this check a late response would dismiss a dialog and finish a screen that is
        // already destroyed.
        if (liveActivity == null) {
            return;
        }
        progressDialog.dismiss();
        if (success) {
            UserPreferences.ToastHelper.show(R.string.submit_success);
            finish();
        } else {
            // On failure the screen stays open with the chosen reason and detail, so the user can
            // submit again.
            UserPreferences.ToastHelper.show(R.string.network_anomaly);
        }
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
        // Cleared first, so a callback that still arrives around the cancel finds it null.
        liveActivity = null;
        OkHttpClientManager.cancelRequest(this);
        super.onDestroy();
    }
}
