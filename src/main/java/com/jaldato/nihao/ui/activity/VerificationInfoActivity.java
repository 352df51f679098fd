/*
 * Lets a user enter identity-document details through dialogs: document type, names, card number
 * and expiry date. It then passes them to VerificationPictureActivity. onCreate asks
 * VerificationInfoPresenterImpl for the certificate types, and the presenter reports back through
 * the VerificationInfoView callbacks, which switch between spinner, form and retry button and fill
 * in a default type. Each row click opens a dialog whose result is stored in a field, shown in
 * mInputTextViews and followed by updateNextButton, which enables Next only once the required
 * values are set. Type changes go through populateFields, which also clears the card number.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.CertificateInfoBean;
import com.jaldato.nihao.presenter.impl.VerificationInfoPresenterImpl;
import com.jaldato.nihao.ui.view.BirthdayDialog;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.VerificationDialog;
import com.jaldato.nihao.view.VerificationInfoView;

import java.util.List;

/**
 * The activity is its own listener for row clicks, toolbar icons, the date picker and the type
 * dialog, and it is the view the presenter drives.
 */
public class VerificationInfoActivity extends BaseActivity implements View.OnClickListener,
        BirthdayDialog.OnSelectExpressDateListener, DefaultTitleView.OnClickIconListener, VerificationDialog.OnSelectVerificationListener, VerificationInfoView {

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.loading_pv)
    ProgressView mPvLoading;
    @InjectView(R.id.loaded_failure_retry_btn)
    View mBtnRetry;
    @InjectView(R.id.verification_type_name)
    TextView mTypeNameTv;
    @InjectView(R.id.verification_card_name)
    TextView mCardNameTv;
    @InjectView(R.id.verification_info_next)
    TextView mNextTv;
    @InjectView(R.id.verification_info_ll)
    LinearLayout mInputInfoLl;

    /**
     * These rows open an input dialog. onCreate sets this activity as their click listener, and
     * onClick dispatches on their ids.
     */
    @InjectViews(
            {R.id.verification_type_rl,
                    R.id.verification_first_name_rl,
                    R.id.verification_middle_name_rl,
                    R.id.verification_last_name_rl,
                    R.id.verification_card_rl,
                    R.id.verification_date_rl})
    RelativeLayout[] mOnclickLayouts;
    /**
     * The value views come in a fixed order: 0 type, 1 first name, 2 middle name, 3 last name, 4
     * card number, 5 expiry date. The dialogs and populateFields write to these indices, so
     * reordering the ids would send values to the wrong rows.
     */
    @InjectViews({
            R.id.verification_type_text,
            R.id.verification_first_name_text,
            R.id.verification_middle_name_text,
            R.id.verification_last_name_text,
            R.id.verification_card_text,
            R.id.verification_date_text})
    TextView[] mInputTextViews;

    /**
     * This tag is passed to BirthdayDialog and checked in onOk, so that the picker's result is
     * stored as expiryDate.
     */
    public final static String EXPIRY_DATE_KEY = "expiry_date";

    private VerificationInfoPresenterImpl presenter;

    /**
     * Code of the selected certificate type, taken from certificateItems and passed on in
     * gotoNext.
     */
    private int cinfoCode;
    private String typeName;
    String firstName;
    String middleName;
    String lastName;
    String cardNumber;
    private String expiryDate;

    /**
     * Holds the certificate types from the last successful load. onFirstItem and onSecondItem read
     * index 1 and index 0, so they need the list loaded with at least two entries.
     */
    private List<CertificateInfoBean.ResultBean.RowsEntity> certificateItems;

    public static void start(Activity context) {
        Intent intent = new Intent(context, VerificationInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_info);
        presenter = new VerificationInfoPresenterImpl(this);
        // Starts the load before the listeners are set. The presenter's callbacks then decide when
        // the form, spinner or retry button is shown.
        presenter.getCertificateInfo();
        mToolBar.setOnClickIconListener(this);

        for (int i = 0; i < mOnclickLayouts.length; i++) {
            mOnclickLayouts[i].setOnClickListener(this);
        }

        // Runs with no values entered yet, so Next starts unclickable and in the disabled colour.
        updateNextButton();
    }

    /**
     * Joins the names with single spaces: "Ana", "" and "Li" give "Ana Li", while "Ana", "Mae" and
     * "Li" give "Ana Mae Li". It then finishes this activity, so going back from the picture step
     * does not return here.
     */
    @OnClick(R.id.verification_info_next)
    public void gotoNext() {
        // The middle name is optional and may never have been entered
        String name = firstName + (TextUtils.isEmpty(middleName) ? "" : " " + middleName) + " " + lastName;
        VerificationPictureActivity.start(this, cinfoCode, name, cardNumber, expiryDate);
        finish();
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_type_rl:
                // Lets the user pick the document type. The choice comes back through onFirstItem
                // or onSecondItem.
                VerificationDialog verificationDialog = new VerificationDialog(this);
                verificationDialog.setOnSelectVerificationListener(this);
                verificationDialog.show();
                break;
            case R.id.verification_first_name_rl:
                // Each text row prefills its dialog with the current value. The callback runs on
                // OK, stores the input, shows it at the row's index in mInputTextViews and
                // rechecks Next.
                new MaterialDialog.Builder(this)
                        .title(R.string.Your_first_name)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok)
                        .input("First name", firstName, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                firstName = input.toString();
                                mInputTextViews[1].setText(input.toString());
                                updateNextButton();
                            }
                        }).show();
                break;
            case R.id.verification_middle_name_rl:
                new MaterialDialog.Builder(this)
                        .title(R.string.Your_middle_name)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok)
                        .input("Middle name", middleName, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                middleName = input.toString();
                                mInputTextViews[2].setText(input.toString());
                                updateNextButton();
                            }
                        }).show();
                break;
            case R.id.verification_last_name_rl:
                new MaterialDialog.Builder(this)
                        .title(R.string.Your_last_name)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok)
                        .input("Last name", lastName, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                lastName = input.toString();
                                mInputTextViews[3].setText(input.toString());
                                updateNextButton();
                            }
                        }).show();
                break;
            case R.id.verification_card_rl:
                new MaterialDialog.Builder(this)
                        .title(R.string.Your_num)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok)
                        .input("Your number", cardNumber, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                cardNumber = input.toString();
                                mInputTextViews[4].setText(input.toString());
                                updateNextButton();
                            }
                        }).show();
                break;
            case R.id.verification_date_rl:
                // Opens the date picker in its valid-date mode. The result arrives in onOk
                // together with EXPIRY_DATE_KEY.
                BirthdayDialog dialog = new BirthdayDialog(this, BirthdayDialog.SET_VALID_DATE);
                dialog.setOnSelectExpressDateListener(this, EXPIRY_DATE_KEY);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onOk(String date, String dateType) {
        if (dateType == EXPIRY_DATE_KEY) {
            expiryDate = date;
            mInputTextViews[5].setText(date);
            updateNextButton();
        }
    }

    /**
     * The middle name is the only entered value not checked here. Turning off clickability is what
     * stops gotoNext from firing, and the colour shows the state to the user.
     */
    final void updateNextButton() {
        if (TextUtils.isEmpty(typeName) || TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(expiryDate)) {
            mNextTv.setClickable(false);
            mNextTv.setBackgroundColor(getResources().getColor(R.color.can_not_click));
        } else {
            mNextTv.setClickable(true);
            mNextTv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick(R.id.loaded_failure_retry_btn)
    public void onClickRetry() {
        presenter.getCertificateInfo();
    }

    /**
     * The dialog's first option is the passport, whose code is at index 1 of the loaded list.
     */
    @Override
    public void onFirstItem(String item) {
        populateFields(certificateItems.get(1).getCinfo_code(), getResources().getString(R.string.Passport),
                getResources().getString(R.string.Type_of_ID_card), getResources().getString(R.string.Passport_No_));
        updateNextButton();
    }

    /**
     * The second option is the ID card, whose code is at index 0 of the loaded list.
     */
    @Override
    public void onSecondItem(String item) {
        populateFields(certificateItems.get(0).getCinfo_code(), getResources().getString(R.string.ID_card),
                getResources().getString(R.string.Type_of_ID_card), getResources().getString(R.string.ID_card_No_));
        updateNextButton();
    }

    @Override
    public void getCertificateInfoSuccess(CertificateInfoBean bean) {
        // Shows the form and hides the retry button. Each check skips setVisibility when the view
        // is already in the wanted state.
        if (mInputInfoLl.getVisibility() == View.GONE) {
            mInputInfoLl.setVisibility(View.VISIBLE);
        }

        if (mBtnRetry.getVisibility() == View.VISIBLE) {
            mBtnRetry.setVisibility(View.GONE);
        }

        // Keeps the list for later type switches, then selects the passport as the default, the
        // same values onFirstItem applies.
        certificateItems = bean.getResult().getItems();

        populateFields(certificateItems.get(1).getCinfo_code(), getResources().getString(R.string.Passport),
                getResources().getString(R.string.Type_of_ID_card), getResources().getString(R.string.Passport_No_));
    }

    /**
     * Applies a type choice. It stores the code and name, relabels the type and number rows, and
     * empties the card number so that a number typed for one document type does not carry over to
     * another. The names and date are kept.
     */
    private void populateFields(int cinfoCode, String typeName, String typeLabel, String cardLabel) {
        this.cinfoCode = cinfoCode;
        this.typeName = typeName;
        this.cardNumber = "";
        mTypeNameTv.setText(typeLabel);
        mCardNameTv.setText(cardLabel);
        mInputTextViews[0].setText(this.typeName);
        mInputTextViews[4].setText("");
    }

    @Override
    public void getCertificateInfoFailure() {
        if (mInputInfoLl.getVisibility() == View.VISIBLE) {
            mInputInfoLl.setVisibility(View.GONE);
        }

        if (mBtnRetry.getVisibility() == View.GONE) {
            mBtnRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        if (mInputInfoLl.getVisibility() == View.VISIBLE) {
            mInputInfoLl.setVisibility(View.GONE);
        }

        if (mPvLoading.getVisibility() == View.GONE) {
            mPvLoading.setVisibility(View.VISIBLE);
        }

        if (mBtnRetry.getVisibility() == View.VISIBLE) {
            mBtnRetry.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        // Hides only the spinner. Whether the form or the retry button appears is left to the
        // success and failure callbacks.
        mPvLoading.setVisibility(View.GONE);
    }
}
