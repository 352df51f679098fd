/*
 * Reads four fields, rejects the form with a toast if any is empty, and otherwise hands them to
 * the presenter. The presenter's callbacks then show a progress dialog, a toast for each kind of
 * failure, or the submitted screen. When a result comes back with SubmittedBindBankCardActivity's
 * request code, this screen finishes as well.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.presenter.AddBankCardPresenter;
import com.jaldato.nihao.presenter.impl.AddBankCardPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.AddBankCardView;

/**
 * Binds a new bank card for a verified user: holder, card number, ID number and phone. The
 * presenter checks the card's bank against the supported banks before adding it.
 */
public class AddBankCardActivity extends BaseActivity implements DefaultTitleView.OnClickIconListener,
        View.OnClickListener, AddBankCardView {

    DefaultTitleView mToolbar;
    EditText mHolderNameEt;
    EditText mCardNumberEt;
    EditText mIdNumberEt;
    EditText mPhoneEt;
    Button mAddBt;

    private AddBankCardPresenter presenter;
    private MaterialDialog progressDialog;
    /**
     * Cleared in onDestroy, so presenter callbacks arriving later do nothing.
     */
    private AddBankCardActivity liveActivity;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        liveActivity = this;
        mToolbar = (DefaultTitleView) findViewById(R.id.toolbar);
        mHolderNameEt = (EditText) findViewById(R.id.add_bankcard_holder_et);
        mCardNumberEt = (EditText) findViewById(R.id.add_bankcard_number_et);
        mIdNumberEt = (EditText) findViewById(R.id.add_bankcard_id_number_et);
        mPhoneEt = (EditText) findViewById(R.id.add_bankcard_phone_et);
        mAddBt = (Button) findViewById(R.id.add_bankcard_bt);
        mToolbar.setOnClickIconListener(this);
        mAddBt.setOnClickListener(this);
        findViewById(R.id.add_bankcard_support_tv).setOnClickListener(this);
        // The phone field is filled in from the saved user phone, and the user may edit it before
        // submitting.
        mPhoneEt.setText(new UserPreferences().getPhone());
        presenter = new AddBankCardPresenterImpl(this);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {
    }

    @Override
    public void onClick(View v) {
        // The support-bank link and the add button share this listener. The link is told apart by
        // its id, and any other view is handled as the add button.
        if (v.getId() == R.id.add_bankcard_support_tv) {
            SupportBankCardActivity.start(this);
            return;
        }
        String holderName = mHolderNameEt.getText().toString().trim();
        // Card numbers may be typed with spaces between groups, and every space is removed, so
        // "1234 5678" becomes "12345678". The other fields only lose leading and trailing
        // whitespace.
        String cardNumber = mCardNumberEt.getText().toString().replace(" ", "");
        String idNumber = mIdNumberEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        // A field holding only spaces counts as empty, because the checks run on the trimmed
        // values.
        if (TextUtils.isEmpty(holderName) || TextUtils.isEmpty(cardNumber)
                || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(phone)) {
            UserPreferences.ToastHelper.show(R.string.fill_in_all_bankcard_fields);
            return;
        }
        // AddBankCardPresenterImpl takes the holder first, then the card number.
        presenter.addBankCard(holderName, cardNumber, idNumber, phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code, so any return from that screen
        // closes this one.
        if (requestCode == SubmittedBindBankCardActivity.REQUEST_CODE) {
            finish();
        }
    }

    @Override
    public void addBankCardSuccess() {
        if (liveActivity != null) {
            SubmittedBindBankCardActivity.start(this);
        }
    }

    @Override
    public void addBankCardFail() {
        if (liveActivity != null) {
            UserPreferences.ToastHelper.show(R.string.network_anomaly);
        }
    }

    @Override
    public void invalidBankCardNum() {
        if (liveActivity != null) {
            UserPreferences.ToastHelper.show(R.string.invalid_bankcard_number);
        }
    }

    @Override
    public void addBankCardRepeatly() {
        if (liveActivity != null) {
            UserPreferences.ToastHelper.show(R.string.bankcard_already_bound);
        }
    }

    @Override
    public void unsupportBankCard() {
        if (liveActivity != null) {
            UserPreferences.ToastHelper.show(R.string.unsupported_bankcard);
        }
    }

    @Override
    public void getBankInfoByCardNumFail() {
        if (liveActivity != null) {
            UserPreferences.ToastHelper.show(R.string.bankcard_info_failed);
        }
    }

    @Override
    public void showProgress() {
        if (liveActivity != null) {
            // Each call creates a new dialog and keeps it in progressDialog, which hideProgress
            // and onDestroy dismiss.
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.indeterminate_loading_text)
                    .progress(true, 0).show();
        }
    }

    @Override
    public void hideProgress() {
        // progressDialog is null if showProgress never ran.
        if (liveActivity != null && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first, before the dialog is dismissed and before super.onDestroy
        // runs.
        liveActivity = null;
        // isShowing avoids dismissing a dialog that hideProgress already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
