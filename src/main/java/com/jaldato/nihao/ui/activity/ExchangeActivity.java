/*
 * Converts a money amount between two chosen currencies through an asynchronous HTTP request and
 * shows the result and both exchange rates. Typing in the left amount field, pressing the exchange
 * button or swapping sides converts left to right. Picking a currency in the selection screen
 * reconverts in the direction given by which field has focus. Every path ends in
 * requestConversion, whose callback writes to the views only while activeInstance is set, which
 * holds from onCreate to onDestroy, and only for the newest request. Watchers are detached around
 * programmatic setText so results don't start further requests.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.CurrencyBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.ui.view.DefaultTitleView;

import java.text.DecimalFormat;

public class ExchangeActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, DefaultTitleView.OnClickIconListener {

    /**
     * Request codes passed to the currency picker; onActivityResult uses them to tell which side's
     * currency label receives the returned "currency" extra.
     */
    public static final int REQUEST_LEFT_NATION = 105;
    public static final int REQUEST_RIGHT_NATION = 106;

    @InjectView(R.id.left_nation_ll)
    LinearLayout mLlLeftNation;
    @InjectView(R.id.right_nation_ll)
    LinearLayout mLlRightNation;
    @InjectView(R.id.left_nation_tv)
    TextView mTvLeftNation;
    @InjectView(R.id.right_nation_tv)
    TextView mTvRightNation;
    @InjectView(R.id.left_money_et)
    EditText mEtLeftMoney;
    @InjectView(R.id.right_money_et)
    TextView mEtRightMoney;
    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;
    @InjectView(R.id.id_right_rate_tv)
    TextView mTvRightRate;
    @InjectView(R.id.id_left_rate_tv)
    TextView mTvLeftRate;
    @InjectView(R.id.exchange_change_iv)
    ImageView mIvChange;
    @InjectView(R.id.loading_pv)
    ProgressView mPvLoading;
    @InjectView(R.id.exchanage_btn)
    Button mBtnExchange;

    /**
     * Holds the parameters of the most recent request; the response callback compares its own
     * captured copy against this field to drop answers to superseded requests.
     */
    private RequestParams requestParams;
    /**
     * Non-null from onCreate until onDestroy; the network callbacks check it so a response
     * arriving after the screen is destroyed touches no views and shows no toast.
     */
    ExchangeActivity activeInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listener registration below needs the injected view fields to be non-null by this point.
        setContentView(R.layout.activity_exchange_rate);

        activeInstance = this;
        mLlLeftNation.setOnClickListener(this);
        mLlRightNation.setOnClickListener(this);
        // The left amount field both drives conversion through afterTextChanged and changes colour
        // through onFocusChange.
        mEtLeftMoney.addTextChangedListener(this);
        mEtLeftMoney.setOnFocusChangeListener(this);
        mToolBar.setOnClickIconListener(this);
        mIvChange.setOnClickListener(this);
        mBtnExchange.setOnClickListener(this);
    }

    /**
     * Plain launcher without extras; the screen needs no input to start.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, leaving both currency labels unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String currency = data.getStringExtra("currency");
            // Focus picks the direction. With the left field focused, the left amount is converted
            // left to right and the right side is updated. Otherwise the right amount is converted
            // from the right currency to the left one, and the left field is updated.
            boolean hasFocus = mEtLeftMoney.hasFocus();
            String moneyStr = hasFocus ? mEtLeftMoney.getText().toString() : mEtRightMoney.getText().toString();
            switch (requestCode) {
                case REQUEST_LEFT_NATION:
                    mTvLeftNation.setText(currency);
                    // Conversion is skipped when the source amount is empty or exactly "0"; text
                    // such as "0.0" still triggers a request.
                    if (!TextUtils.isEmpty(moneyStr) && !moneyStr.equals("0")) {
                        if (hasFocus) {
                            requestConversion(mTvLeftNation.getText().toString(), mTvRightNation.getText().toString(), moneyStr, hasFocus);
                        } else {
                            requestConversion(mTvRightNation.getText().toString(), mTvLeftNation.getText().toString(), moneyStr, hasFocus);
                        }
                    }
                    break;
                // Same as the left case except that the new currency goes into the right label;
                // the direction logic is unchanged because it reads both labels after the update.
                case REQUEST_RIGHT_NATION:
                    mTvRightNation.setText(currency);
                    if (!TextUtils.isEmpty(moneyStr) && !moneyStr.equals("0")) {
                        if (hasFocus) {
                            requestConversion(mTvLeftNation.getText().toString(), mTvRightNation.getText().toString(), moneyStr, hasFocus);
                        } else {
                            requestConversion(mTvRightNation.getText().toString(), mTvLeftNation.getText().toString(), moneyStr, hasFocus);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_nation_ll:
                // Opens the picker; its answer comes back through onActivityResult carrying this
                // code.
                SelectNationalCurrencyActivity.startForResult(this, REQUEST_LEFT_NATION);
                break;
            case R.id.right_nation_ll:
                SelectNationalCurrencyActivity.startForResult(this, REQUEST_RIGHT_NATION);
                break;
            // Swapping exchanges the two currency labels and the two rate lines, then reconverts
            // the unchanged left amount. With USD on the left and CNY on the right, the left
            // becomes CNY, and the request asks for the left amount converted from CNY to USD.
            case R.id.exchange_change_iv: {
                String leftNation = mTvLeftNation.getText().toString();
                String rightNation = mTvRightNation.getText().toString();
                String leftRate = mTvLeftRate.getText().toString();
                String rightRate = mTvRightRate.getText().toString();
                String leftValue = mEtLeftMoney.getText().toString();
                mTvLeftNation.setText(rightNation);
                mTvRightNation.setText(leftNation);
                mTvLeftRate.setText(rightRate);
                mTvRightRate.setText(leftRate);
                requestConversion(mTvLeftNation.getText().toString(), mTvRightNation.getText().toString(), leftValue, true);
            }
            break;
            // Converts left to right from the current left text; an empty text sends no request.
            case R.id.exchanage_btn: {
                String moneyStr = mEtLeftMoney.getText().toString();
                requestConversion(mTvLeftNation.getText().toString(), mTvRightNation.getText().toString(), moneyStr, true);
            }
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 请求汇率换算
     *
     * @param updateRight 为true时更新右侧金额和汇率，否则更新左侧金额
     */
    private void requestConversion(String originNation, String targetNation, String moneyStr, final boolean updateRight) {
        // An empty moneyStr returns at once with no request and no progress view. Otherwise the
        // spinner is shown and one request is sent from originNation to targetNation for moneyStr.
        if (!TextUtils.isEmpty(moneyStr)) {
            if (mPvLoading.getVisibility() == View.GONE) {
                mPvLoading.setVisibility(View.VISIBLE);
            }
            // A fresh parameter set is built per call. Overlapping requests are not cancelled, but
            // only the response to the latest request is applied to the views.
            requestParams = new RequestParams();
            requestParams.setBaseUrl("http://apis.baidu.com/apistore/currencyservice/currency");
            requestParams.addHeader("apikey", "YOUR_API_KEY");
            requestParams.putParam("fromCurrency", originNation);
            requestParams.putParam("toCurrency", targetNation);
            requestParams.putParam("amount", moneyStr);
            // Captured so the callback can compare it with the field, which a later call replaces.
            final RequestParams sentParams = requestParams;
            OkHttpClientManager.getParamsAsync(requestParams, this, CurrencyBean.class, new OkHttpClientManager.Callback() {
                @Override
                public void onResponse(Object obj) {
                    handleResponse(CurrencyBean.class.cast(obj));
                }

                @Override
                public void onFailure() {
                    // Shows the network error toast and hides the spinner, provided the screen is
                    // still alive.
                    if (activeInstance != null) {
                        Toast.makeText(ExchangeActivity.this, R.string.network_anomaly, Toast.LENGTH_SHORT).show();
                        if(mPvLoading.getVisibility() == View.VISIBLE) {
                            mPvLoading.setVisibility(View.GONE);
                        }
                    }
                }

                // Returns without doing anything when the screen is gone or this response belongs
                // to an older request, so the spinner stays up while a newer request is pending.
                public void handleResponse(CurrencyBean currencyBean) {
                    if (activeInstance != null && sentParams == requestParams) {
                        if(mPvLoading.getVisibility() == View.VISIBLE) {
                            mPvLoading.setVisibility(View.GONE);
                        }
                        // errNum is turned into text and passed to HttpUtils.isSuccessCode; any
                        // other code shows the same toast as a network failure.
                        String errNum = currencyBean.getErrNum() + "";

                        if (HttpUtils.isSuccessCode(errNum)) {
                            if (updateRight) {
                                // "#0.00" gives exactly two decimals with at least one integer
                                // digit, e.g. 6.5 becomes "6.50" and 0.1234 becomes "0.12".
                                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                                // The watcher is removed before setText and re-added after it, so
                                // the write itself cannot start another conversion through
                                // afterTextChanged.
                                mEtRightMoney.removeTextChangedListener(ExchangeActivity.this);
                                mEtRightMoney.setText(decimalFormat.format(currencyBean.getRetData().getConvertedamount()) + "");
                                mEtRightMoney.addTextChangedListener(ExchangeActivity.this);

                                if (mTvLeftRate.getVisibility() == View.GONE) {
                                    mTvLeftRate.setVisibility(View.VISIBLE);
                                }

                                // The left rate line shows the returned rate as is; the right one
                                // shows its reciprocal. A rate of 6.5 shows as "6.50", and 1/6.5 ≈
                                // 0.1538 shows as "0.15".
                                double rate = currencyBean.getRetData().getCurrency();
                                mTvLeftRate.setText("1 " + currencyBean.getRetData().getFromCurrency() + " = " + decimalFormat.format(rate) + " " + currencyBean.getRetData().getToCurrency());
                                if (mTvRightRate.getVisibility() == View.GONE) {
                                    mTvRightRate.setVisibility(View.VISIBLE);
                                }
                                double rate1 = 1.0 / currencyBean.getRetData().getCurrency();
                                mTvRightRate.setText("1 " + currencyBean.getRetData().getToCurrency() + " = " + decimalFormat.format(rate1) + " " + currencyBean.getRetData().getFromCurrency());
                            } else {
                                // Detaching matters most here because edits to the left field
                                // start conversions; without it, this write would request again in
                                // a loop.
                                mEtLeftMoney.removeTextChangedListener(ExchangeActivity.this);
                                // Rounds to cents with plain arithmetic instead of DecimalFormat:
                                // 7.456 becomes 746, then 7.46, and 12.5 becomes 1250, then prints
                                // as "12.5" without a trailing zero.
                                long result = Math.round(currencyBean.getRetData().getConvertedamount() * 100.0);
                                mEtLeftMoney.setText(result / 100.0 + "");
                                mEtLeftMoney.addTextChangedListener(ExchangeActivity.this);
                            }

                        } else {
                            Toast.makeText(ExchangeActivity.this, R.string.network_anomaly, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field is sent as "0", so clearing the left amount still requests and shows a
        // zero result instead of leaving the old one.
        String moneyStr = s.toString();
        if (s.length() == 0) {
            moneyStr = "0";
        }
        requestConversion(mTvLeftNation.getText().toString(), mTvRightNation.getText().toString(), moneyStr, true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast assumes only EditText views register this listener; in this class that is the
        // left amount field.
        EditText editText = (EditText) v;
        if (hasFocus) {
            editText.setTextColor(getResources().getColor(R.color.exchange_focus_color));
        } else {
            editText.setTextColor(getResources().getColor(R.color.exchange_unfocus_color));
        }
    }

    @Override
    public void onClickLeftIcon(View view) {
        // The title bar's left icon closes the screen.
        finish();
    }

    /**
     * The right title icon has no action on this screen.
     */
    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    protected void onDestroy() {
        // Cleared before super so callbacks arriving from now on skip all view updates.
        activeInstance = null;
        super.onDestroy();
    }
}
