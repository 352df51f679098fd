/*
 * Shows settings for another user: a remark name, a report entry, and three switches for hiding my
 * moments from the user, hiding the user's moments and blacklisting the user. onCreate reads the
 * extras put by start, wires the listeners, creates the presenter and sets the saved switch
 * states. Switch changes and the remark dialog call the presenter, which answers through the
 * OtherUserSettingView callbacks. The success callbacks update the moment flags or the remark name
 * and store them as the activity result for the caller. activeActivity is cleared in onDestroy,
 * and most callbacks check it before doing UI work.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.MessageUserInfo;
import com.jaldato.nihao.presenter.OtherUserSettingPresenter;
import com.jaldato.nihao.presenter.impl.OtherUserSettingPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.OtherUserSettingView;

import org.litepal.crud.DataSupport;

public class OtherUserTitleMoreActivity extends BaseActivity implements View.OnClickListener,
                CompoundButton.OnCheckedChangeListener, DefaultTitleView.OnClickIconListener, OtherUserSettingView {

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    @InjectView(R.id.item_set_remarks)
    RelativeLayout mRemarksSettingItem;
    @InjectView(R.id.item_report)
    RelativeLayout mReportItem;
    @InjectView(R.id.tvRemarkName)
    TextView mRemarkName;
    @InjectView(R.id.tvHideMoment)
    TextView mTvMoment;
    @InjectViews({R.id.swNotShareMyMoments, R.id.swHideHisMoments, R.id.swBlacklist})
    ToggleButton[]toggleButtons;

    OtherUserSettingPresenter presenter;
    /**
     * True only while onCreate sets the saved switch states; while it is set, onCheckedChanged
     * skips the hide and add-to-blacklist requests.
     */
    private boolean initializing;
    int userId;
    /**
     * Passed by start to startActivityForResult.
     */
    public static final int REQUEST_CODE = 2;
    private String username, originalRemarkName = null;
    String nickname = null;
    /**
     * The remark name currently shown and confirmed. It starts as the original remark, or the
     * nickname if that is empty, and a failed remark request restores it.
     */
    private String currentRemarkName = null;
    /**
     * Name entered in the remark dialog, waiting for onSetRemarksSucceed to confirm it; an empty
     * entry is stored as the nickname.
     */
    String newRemarkName = null;
    /**
     * Moment flags taken from the extras and sent back in the result; the success callbacks set
     * them to 1 or 0.
     */
    private int notLookHer, herNotLookMe;
    private boolean canSetRemark = false;

    /**
     * Holds this from onCreate until onDestroy; presenter callbacks test it so that UI work is
     * skipped once the screen is destroyed.
     */
    private OtherUserTitleMoreActivity activeActivity;
    /**
     * Set by showSettingProgressView; dismissSettingProgressView dismisses this last shown dialog,
     * so a show must come before it.
     */
    private MaterialDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys written by start; a missing int falls back to the default given here, and
        // a missing string is null.
        Bundle extras = getIntent().getExtras();
        username = extras.getString("username");
        userId = extras.getInt("user_id");
        notLookHer = extras.getInt("not_look_her", 0);
        herNotLookMe = extras.getInt("her_not_look_me", 0);
        nickname = extras.getString("user_nickname");
        originalRemarkName = extras.getString("user_remarkname");
        // A missing sex reads as 1, which selects the hide_his_moments label below.
        int gener = extras.getInt("sex", 1);
        Log.e("friend_type---->", "" + extras.getInt("friend_type", 0));
        // Only friend_type 2 or 4 allows editing the remark. Any other value, including a missing
        // one read as 0, makes onClick show the denial dialog.
        if (extras.getInt("friend_type", 0) == 2 || extras.getInt("friend_type", 0) == 4) {
            canSetRemark = true;
        } else {
            canSetRemark = false;
        }

        setContentView(R.layout.activity_other_user_title_more);

        activeActivity = this;
        mToolbar.setOnClickIconListener(this);
        mRemarksSettingItem.setOnClickListener(this);
        mReportItem.setOnClickListener(this);

        // All three switches share one listener, and onCheckedChanged tells them apart by view id.
        for (int i = 0; i < toggleButtons.length; i++) {
            toggleButtons[i].setOnCheckedChangeListener(this);
        }
        presenter = new OtherUserSettingPresenterImpl(userId, this);

        // For example, an empty remark with the nickname A shows A and makes A the current name.
        if (TextUtils.isEmpty(originalRemarkName)) {
            mRemarkName.setText(nickname);
            currentRemarkName = nickname;
        } else {
            mRemarkName.setText(originalRemarkName);
            currentRemarkName = originalRemarkName;
        }

        if (gener == 1) {
            mTvMoment.setText(R.string.hide_his_moments);
        } else {
            mTvMoment.setText(R.string.hide_her_moments);
        }

        // Restoring the initial switch states must not send requests
        initializing = true;
        // Each presenter call turns the passed flag or username into a checked state; the indexes
        // follow the array order bound by the injector.
        toggleButtons[0].setChecked(presenter.isMyMomentsInvisibleToHim(herNotLookMe));
        toggleButtons[1].setChecked(presenter.isHideHisMoments(notLookHer));
        toggleButtons[2].setChecked(presenter.isUserInYourBlackList(username));
        initializing = false;
    }

    public static void start(Activity activity, int userId, String username, String nickname, String remarkName, int friend_type, int notLookHer, int herNotLookMe, int gener) {
        Intent intent = new Intent(activity, OtherUserTitleMoreActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("username", username);
        intent.putExtra("not_look_her", notLookHer);
        intent.putExtra("her_not_look_me", herNotLookMe);
        intent.putExtra("user_nickname", nickname);
        intent.putExtra("user_remarkname", remarkName);
        intent.putExtra("friend_type", friend_type);
        intent.putExtra("sex", gener);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }

    /**
     * Maps each switch to a presenter request. Turning a switch on hides my moments, hides the
     * user's moments or blacklists the user, and turning it off undoes that. Only the turn-on
     * paths check initializing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // After onDestroy no request is sent.
        if (activeActivity != null) {
            switch (buttonView.getId()) {
                case R.id.swNotShareMyMoments:

                    if (isChecked) {
                        if (!initializing) {
                            MyLog.e("TEST----->", "Not Sharing Set");
                            presenter.hideMyMomentsFromHim();
                        }

                    } else {
                        MyLog.e("TEST----->", "Not Sharing Canceled");
                        presenter.letHimSeeMyMoments();
                    }
                    break;
                case R.id.swHideHisMoments:
                    if (isChecked) {
                        if (!initializing) {
                            MyLog.e("TEST----->", "Hiding Moments Set");
                            presenter.hideHisMoments();
                        }
                    } else {
                        MyLog.e("TEST----->", "Hiding Moments Canceled");
                        presenter.notHideHisMoments();
                    }
                    break;
                case R.id.swBlacklist:
                    if (isChecked) {
                        if (!initializing) {
                            MyLog.e("TEST----->", "Added to Blacklist");
                            presenter.addToBlackList(username);
                        }
                    } else {
                        MyLog.e("TEST----->", "Cancel adding to Blacklist");
                        presenter.removeFromBlackList(username);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_set_remarks:
                if (!canSetRemark) {
                    showSetRequestDeniedDialog();
                } else {
                    // The input starts with the name on screen; RemarkInput receives the confirmed
                    // text.
                    new MaterialDialog.Builder(OtherUserTitleMoreActivity.this)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.ok)
                            .input("", mRemarkName.getText().toString(), new RemarkInput(this)).show();
                }
                break;
            case R.id.item_report:
                // Opens the report screen for this user id.
                ReportActivity.start(this, 4, userId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSettingProgressView() {
        // progress(true, 0) gives an indeterminate spinner that stays up until
        // dismissSettingProgressView.
        progressDialog = new MaterialDialog.Builder(this).content(R.string.indeterminate_loading_text)
                .progress(true, 0).show();
    }

    @Override
    public void dismissSettingProgressView() {
        if (activeActivity != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Commits newRemarkName by showing it and making it current. It then stores both flags and the
     * name as the RESULT_OK data, so the caller receives the latest state.
     */
    @Override
    public void onSetRemarksSucceed() {
        if (activeActivity != null) {
            mRemarkName.setText(newRemarkName);
            currentRemarkName = newRemarkName;
            Toast.makeText(this, R.string.set_remarks_success, Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.putExtra("not_look_her", notLookHer);
            intent.putExtra("her_not_look_me", herNotLookMe);
            intent.putExtra("cur_remark_name", currentRemarkName);
            setResult(RESULT_OK, intent);
            Intent remarkNameIntent = new Intent("com.android.action.remark_name_changing.broadcast");
            remarkNameIntent.putExtra("remark_name", "" + currentRemarkName);
            remarkNameIntent.putExtra("username", username);
            // The chat list is stopped behind this screen, so its cached row is updated here and
            // shows when the list resumes. A list still listening hears it within the app only.
            ContentValues values = new ContentValues();
            values.put("cr_remark_name", "" + currentRemarkName);
            // Rows are matched by ci_username; if none match, nothing changes.
            DataSupport.updateAll(MessageUserInfo.class, values, "ci_username = ?", username);
            LocalBroadcastManager.getInstance(this).sendBroadcast(remarkNameIntent);
        }
    }


    @Override
    public void onSerRemarksFailed() {
        if (activeActivity != null) {
            // Puts the last confirmed name back on screen.
            mRemarkName.setText(currentRemarkName);
            Toast.makeText(this, R.string.network_anomaly, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void addToBlacklistSuccess() {
        if (activeActivity != null) {
            // Blacklisting also turns on both moment switches. For a switch that was off, the
            // change reaches onCheckedChanged, and because initializing is false by then, it sends
            // the matching hide request.
            runOnUiThread(new CheckMomentsSwitches(this));
        }
    }

    @Override
    public void addToBlacklistFailed() {

    }

    @Override
    public void removeFromBlacklistSuccess() {
        if (activeActivity != null) {
            // Removing from the blacklist turns both moment switches off; for a switch that was
            // on, onCheckedChanged sends the matching undo request.
            runOnUiThread(new UncheckMomentsSwitches(this));
        }
    }

    @Override
    public void removeFromBlacklistFailed() {

    }

    @Override
    public void onHideHisMomentsSuccess() {
        // Like the other moment callbacks below, this sets one flag and replaces the activity
        // result with both flags and the current remark name.
        notLookHer = 1;
        Intent intent = new Intent();
        intent.putExtra("not_look_her", notLookHer);
        intent.putExtra("her_not_look_me", herNotLookMe);
        intent.putExtra("cur_remark_name", currentRemarkName);
        setResult(RESULT_OK, intent);
        Log.e("onHideHisMomentsSuccess", "not look her set to 1");
    }

    @Override
    public void onHideHisMomentsFailed() {

    }

    @Override
    public void onCancelHideHisMomentsSuccess() {
        notLookHer = 0;
        Intent intent = new Intent();
        intent.putExtra("not_look_her", notLookHer);
        intent.putExtra("her_not_look_me", herNotLookMe);
        intent.putExtra("cur_remark_name", currentRemarkName);
        setResult(RESULT_OK, intent);
        Log.e("CancelHideMomentSuccess", "not look her set to 0");
    }

    @Override
    public void onCancelHideHisMomentsFailed() {

    }

    @Override
    public void onLetHimSeeMyMomentsSuccess() {
        // herNotLookMe backs swNotShareMyMoments (see onCreate); here 0 means my moments are
        // visible to the user again.
        herNotLookMe = 0;
        Intent intent = new Intent();
        intent.putExtra("not_look_her", notLookHer);
        intent.putExtra("her_not_look_me", herNotLookMe);
        intent.putExtra("cur_remark_name", currentRemarkName);
        setResult(RESULT_OK, intent);
        Log.e("LetHimSeeMyMomentSucces", "her not look me  set to 0");
    }

    @Override
    public void onLetHimSeeMyMomentsFailed() {

    }

    @Override
    public void onCancelLetHimSeeMyMomentsSuccess() {
        // Cancelling the "let him see" setting hides my moments, so the flag becomes 1.
        herNotLookMe = 1;
        Intent intent = new Intent();
        intent.putExtra("not_look_her", notLookHer);
        intent.putExtra("her_not_look_me", herNotLookMe);
        intent.putExtra("cur_remark_name", currentRemarkName);
        setResult(RESULT_OK, intent);
        Log.e("Don'tShareSuccess", "her not look me set to 1");
    }

    @Override
    public void onCancelLetHimSeeMyMomentsFailed() {

    }

    public void showSetRequestDeniedDialog() {
        // A title and content only; the dialog adds no buttons and no callback.
        new MaterialDialog.Builder(OtherUserTitleMoreActivity.this).title(R.string.set_request_denied).content(R.string.set_request_denied_reason)
                .show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the callbacks that check activeActivity skip their UI work.
        activeActivity = null;
    }

    /**
     * Dialog callback that holds the activity in a field. It sends the typed text to the presenter
     * as is and records what to show on success. For example, an empty input with the nickname A
     * sets newRemarkName to A.
     */
    static class RemarkInput implements MaterialDialog.InputCallback {
        final OtherUserTitleMoreActivity activity;

        RemarkInput(OtherUserTitleMoreActivity activity) {
            this.activity = activity;
        }

        public void onInput(MaterialDialog dialog, CharSequence input) {
            activity.presenter.setRemarks(input.toString(), activity.userId);
            if (TextUtils.isEmpty(input.toString())) {
                activity.newRemarkName = activity.nickname;
            } else {
                activity.newRemarkName = input.toString();
            }
        }
    }

    /**
     * Turns on switches 0 and 1. It is posted through runOnUiThread, so the switches change on the
     * UI thread whatever thread the callback ran on.
     */
    static class CheckMomentsSwitches implements Runnable {
        final OtherUserTitleMoreActivity activity;

        CheckMomentsSwitches(OtherUserTitleMoreActivity activity) {
            this.activity = activity;
        }

        public void run() {
            activity.toggleButtons[0].setChecked(true);
            activity.toggleButtons[1].setChecked(true);
        }
    }

    /**
     * Turns off switches 0 and 1 on the UI thread; this is the counterpart of CheckMomentsSwitches
     * for removal from the blacklist.
     */
    static class UncheckMomentsSwitches implements Runnable {
        final OtherUserTitleMoreActivity activity;

        UncheckMomentsSwitches(OtherUserTitleMoreActivity activity) {
            this.activity = activity;
        }

        public void run() {
            activity.toggleButtons[0].setChecked(false);
            activity.toggleButtons[1].setChecked(false);
        }
    }
}
