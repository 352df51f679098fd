/*
 * Runs a form that collects an express shipment request and sends it through a presenter. Eleven
 * clickable rows each open a text input dialog, a list dialog, a date dialog or a country picker.
 * Every answer is written both to the matching value TextView, by array index, and to the shared
 * ExpressParams. After each answer, updateConfirmState recolors the confirm button and enables it
 * only when every field is filled. The remarks box feeds params through the TextWatcher callbacks.
 * Confirm hands params to ExpressPresenterImpl, which reports back through showProgressView,
 * dismissProgressView or onFailed.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.ExpressParams;
import com.jaldato.nihao.presenter.ExpressPresenter;
import com.jaldato.nihao.presenter.impl.ExpressPresenterImpl;
import com.jaldato.nihao.ui.view.BirthdayDialog;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.ExpressView;

public class ExpressActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        BirthdayDialog.OnSelectExpressDateListener, DefaultTitleView.OnClickIconListener, ExpressView {
    /**
     * Keys given to the date dialogs and passed back to onOk as the tag, to tell which date row
     * was picked.
     */
    public static final String deliveryDateKey = "delivery_date";
    public static final String arrivalDateKey = "arrival_date";
    /**
     * Request codes for NationalityActivity; onActivityResult uses them to tell which country row
     * a result belongs to.
     */
    public static final int originCountryRequest = 1947;
    public static final int destinationCountryRequest = 1948;
    @InjectView(R.id.express_remarks)
    EditText mRemarks;
    @InjectView(R.id.express_confirm)
    TextView mConfirm;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolbar;
    /**
     * Indexes follow the id order, from 0 title through 10 arrival date. infoValues uses the same
     * order, and the code below addresses both arrays by these numbers.
     */
    @InjectViews({R.id.express_contact_title, R.id.express_contact_name, R.id.express_contact_telephone, R
            .id.express_contact_email, R.id.origin, R.id.origin_country, R.id.destination, R.id.destination_country,
            R.id.weight, R.id.approximate_delivery_date, R.id.preferred_arrival_date})
    RelativeLayout[] infoItems;
    /**
     * Shared form state. Every dialog callback and the remarks watcher build it up,
     * updateConfirmState reads it, and confirm sends it.
     */
    ExpressParams params;
    @InjectViews({R.id.express_contact_title_content, R.id.express_contact_name_content, R.id
            .express_contact_telephone_content, R.id.express_contact_email_content, R.id.origin_content, R.id
            .origin_country_content, R.id.destination_content, R.id.destination_country_content, R.id.weight_content,
            R.id.approximate_delivery_date_content, R.id.preferred_arrival_date_content})
    TextView[] infoValues;
    private UserPreferences preferences;
    private ExpressPresenter presenter;
    private MaterialDialog progressDialog;
    /**
     * Points to this activity from onCreate until onDestroy. The presenter callbacks check it so
     * that they do nothing once the activity is destroyed.
     */
    private ExpressActivity liveActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_parent);
        liveActivity = this;
        // Views must be injected before the lines below touch mRemarks, infoValues, mToolbar or
        // infoItems.
        ButterKnife.inject(this);
        preferences = new UserPreferences();
        params = new ExpressParams();
        // -1 marks the weight as not entered; updateConfirmState treats any other value as filled.
        params.setWeight(-1);//init status
        // params must exist before this listener is added, because afterTextChanged writes into
        // it.
        mRemarks.addTextChangedListener(this);
        // The stored phone fills both the display and params. The email is filled only when a
        // non-empty one is stored, so without it confirm stays disabled.
        infoValues[2].setText(preferences.getPhone());
        String email = preferences.getEmail();
        if (!TextUtils.isEmpty(email)) {
            infoValues[3].setText(email);
            params.setEmail(email);
        }
        params.setPhone(preferences.getPhone());
        mToolbar.setOnClickIconListener(this);
        mConfirm.setOnClickListener(this);

        // Each row shares this activity as its listener, and onClick picks the action by view id.
        for (int r = 0; r < infoItems.length; r++)
            infoItems[r].setOnClickListener(this);

        presenter = new ExpressPresenterImpl(this);
        // Runs last because setting a click listener makes mConfirm clickable. This call turns it
        // back to gray and unclickable while the form is still incomplete.
        updateConfirmState();
    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    /**
     * Starts the activity without extras, so the form opens empty apart from the stored phone and
     * email.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExpressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_SELECTED result is read for a country name. Any other result code, such as
        // a cancelled picker, leaves the row unchanged.
        switch (requestCode) {
            case originCountryRequest://origin country select result.
                if (resultCode == NationalityActivity.RESULT_SELECTED) {
                    String text = data.getStringExtra("com.jaldato.nihao.nationalityName");
                    // Index 5 is the origin country value; the destination branch below writes
                    // index 7.
                    infoValues[5].setText(text);
                    params.setOriginCountry(text);
                    updateConfirmState();
                }
                break;
            case destinationCountryRequest://destination country select result.
                if (resultCode == NationalityActivity.RESULT_SELECTED) {
                    String text = data.getStringExtra("com.jaldato.nihao.nationalityName");
                    infoValues[7].setText(text);
                    params.setDestinationCountry(text);
                    updateConfirmState();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.express_contact_title:
                // The list dialog preselects item 0. Returning true from the callback accepts the
                // chosen text, which is stored as the title.
                new MaterialDialog.Builder(this)
                        .title(R.string.select_title)
                        .items(R.array.title_list)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                infoValues[0].setText(text);
                                params.setTitle(text.toString());
                                updateConfirmState();
                                return true;
                            }
                        }).positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .show();
                break;
            case R.id.express_contact_name:
                new MaterialDialog.Builder(this)
                        .title(R.string.your_name).inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(R.string.ok).negativeText(R.string.cancel)
                        .input("Name", infoValues[1].getText(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                infoValues[1].setText(input);
                                params.setName(input.toString());
                                updateConfirmState();
                            }
                        })
                        .show();
                break;
            case R.id.express_contact_telephone:
                new MaterialDialog.Builder(this)
                        .title(R.string.your_phone).inputType(InputType.TYPE_CLASS_PHONE)
                        .negativeText(R.string.cancel).positiveText(R.string.ok)
                        .input("Phone", infoValues[2].getText(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                infoValues[2].setText(input);
                                params.setPhone(input.toString());
                                updateConfirmState();
                            }
                        }).show();
                break;
            case R.id.express_contact_email:
                new MaterialDialog.Builder(this)
                        .title(R.string.your_email).inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        .negativeText(R.string.cancel).positiveText(R.string.ok)
                        .input("E-mail", infoValues[3].getText(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                infoValues[3].setText(input);
                                params.setEmail(input.toString());
                                updateConfirmState();
                            }
                        }).show();
                break;
            case R.id.origin:
                new MaterialDialog.Builder(this)
                        .title(R.string.origin)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText(R.string.cancel).positiveText(R.string.ok)
                        .input("", infoValues[4].getText(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                infoValues[4].setText(input);
                                params.setOrigin(input.toString());
                                updateConfirmState();
                            }
                        }).show();
                break;
            case R.id.origin_country:
                // The country is chosen in NationalityActivity and arrives later in
                // onActivityResult under originCountryRequest.
                NationalityActivity.launch(this, 0, originCountryRequest);
                break;
            case R.id.destination:
                new MaterialDialog.Builder(this)
                        .title(R.string.moving_to_city)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText(R.string.cancel).positiveText(R.string.ok)
                        .input("", infoValues[6].getText(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                infoValues[6].setText(input);
                                params.setDestination(input.toString());
                                updateConfirmState();
                            }
                        }).show();
                break;
            case R.id.destination_country:
                NationalityActivity.launch(this, 0, destinationCountryRequest);
                break;
            case R.id.weight:
                new MaterialDialog.Builder(this)
                        .title(R.string.volume_m3_min_2_3_m3)
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .negativeText(R.string.cancel).positiveText(R.string.ok)
                        .input("", infoValues[8].getText(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Leading zeros are stripped, so "007" becomes "7". "000" becomes
                                // empty; the display is then cleared and params keeps its earlier
                                // weight, which is -1 if none was set.
                                String inputString = input.toString();
                                while (inputString.startsWith("0")) {
                                    inputString = inputString.substring(1);
                                }
                                infoValues[8].setText(inputString);
                                if (!TextUtils.isEmpty(inputString)) {
                                    // A number too large for an int, such as "99999999999", throws
                                    // NumberFormatException. The display is cleared while params
                                    // keeps its earlier weight.
                                    try {
                                        params.setWeight(Integer.valueOf(inputString));
                                    } catch (NumberFormatException e) {
                                        infoValues[8].setText("");
                                    }
                                }
                                updateConfirmState();
                            }
                        }).show();
                break;
            case R.id.approximate_delivery_date:
                // The key given here comes back as the tag in onOk and selects which row and which
                // params field receive the date.
                BirthdayDialog deliveryDialog = new BirthdayDialog(this, false);
                deliveryDialog.setOnSelectExpressDateListener(this, deliveryDateKey);
                deliveryDialog.show();
                break;
            case R.id.preferred_arrival_date:
                BirthdayDialog arrivalDialog = new BirthdayDialog(this, false);
                arrivalDialog.setOnSelectExpressDateListener(this, arrivalDateKey);
                arrivalDialog.show();
                break;
            case R.id.express_confirm:
                // Only reachable once updateConfirmState has made the button clickable.
                presenter.submitExpressInfo(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOk(String date, String tag) {
        // Index 9 holds the delivery date and index 10 the arrival date. A tag that matches
        // neither changes nothing, but confirm is still rechecked.
        if (tag == deliveryDateKey) {
            infoValues[9].setText(date);
            params.setDeliveryDate(date);
        } else if (tag == arrivalDateKey) {
            infoValues[10].setText(date);
            params.setArrivalDate(date);
        }
        updateConfirmState();
    }

    @Override
    public void showProgressView() {
        if (liveActivity != null) {
            // The dialog is kept in a field so that dismissProgressView and onDestroy can close
            // it.
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.indeterminate_loading_text)
                    .progress(true, 0)
                    .show();
        }
    }

    @Override
    public void dismissProgressView() {
        // Expects showProgressView to have run first, since progressDialog is otherwise null. On
        // success, the activity closes after showing the toast.
        if (liveActivity != null) {
            progressDialog.dismiss();
            Toast.makeText(this, R.string.submit_success, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onFailed() {
        // Shows only a toast; the form stays open with all its entered values.
        if (liveActivity != null) {
            Toast.makeText(this, R.string.network_anomaly, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * All eleven text fields in params must be non-empty and weight must differ from the -1
     * marker. When they are, the button is yellow and clickable; otherwise it is gray and
     * unclickable.
     */
    final void updateConfirmState() {
        if (!TextUtils.isEmpty(params.getTitle()) && !TextUtils.isEmpty(params.getName()) && !TextUtils.isEmpty(params
                .getPhone()) && !TextUtils.isEmpty(params.getEmail()) && !TextUtils.isEmpty(params.getArrivalDate())
                && !TextUtils.isEmpty(params.getDeliveryDate()) && !TextUtils.isEmpty(params.getDestination()) &&
                !TextUtils.isEmpty(params.getOrigin()) && !TextUtils.isEmpty(params.getOriginCountry()) &&
                !TextUtils.isEmpty(params.getRemarks()) && !TextUtils.isEmpty(params.getDestinationCountry()) &&
                params.getWeight() != -1) {
            mConfirm.setBackgroundColor(getResources().getColor(R.color.bkg_color_yellow));
            mConfirm.setClickable(true);
        } else {
            mConfirm.setBackgroundColor(getResources().getColor(R.color.bkg_color_gray));
            mConfirm.setClickable(false);
        }
    }

    /**
     * Only afterTextChanged does any work; this method and onTextChanged are required by
     * TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit to remarks is copied into params, so clearing the box empties remarks and
        // disables confirm.
        params.setRemarks(s.toString());
        updateConfirmState();
    }

    @Override
    protected void onDestroy() {
        // Clearing liveActivity first stops late presenter callbacks from touching the destroyed
        // activity. An open progress dialog is dismissed so that its window does not outlive the
        // activity.
        liveActivity = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
