/*
 * Shows one utility account's bill and lets the user pay it. start packs the account, holder name,
 * amount and region and type fields into the Intent; initViews reads them back, shows or hides the
 * pay section by amount, and initPayUp copies them into a ServicePayUp order held in payUp. The
 * pay button opens SelectPayMethodDialog, whose choice sets the pay type and passes payUp to the
 * presenter's getOrder. The presenter answers through resultPay, which hands the returned order to
 * the UnionPay or WeChat SDK, or through hideProgress and onQuickOrderError.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.utils.LibraryUtils;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.bean.gson.ServiceAccountBean;
import com.jaldato.nihao.bean.gson.ServicePayUp;
import com.jaldato.nihao.presenter.ServletLeftPresenter;
import com.jaldato.nihao.presenter.impl.ServletLeftPresenterImpl;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PromptDialog;
import com.jaldato.nihao.ui.view.SelectPayMethodDialog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ServletLeftView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

public class ServletLeftActivity extends BaseActivity
        implements DefaultTitleView.OnClickIconListener, SelectPayMethodDialog.OnSelectPayMethodListener,ServletLeftView {

    /**
     * Intent extra keys shared by start, which writes them, and initViews, which reads them; the
     * region and type extras use literal keys instead, which must match between start and
     * initPayUp.
     */
    public static final String TITLE_STR = "titleStr";

    public static final String NAME = "name";
    public static final String ACCOUNT = "account";
    public static final String MONEY = "moeny";

    public static final String UNITS = "units" ;


    private String title;
    private String units;
    private String account;
    private String name;
    private Double money;


    @InjectView(R.id.toolbar)
    DefaultTitleView actionBar;
    @InjectView(R.id.water_units_tv)
    TextView changinTv;
    @InjectView(R.id.water_code_tv)
    TextView accountTv;

    @InjectView(R.id.water_name_tv)
    TextView nameTv;


    private ServletLeftPresenter presenter;

    @InjectView(R.id.no_arrears)
    LinearLayout noLl;
    @InjectView(R.id.sums)
    LinearLayout sumsLl;
    @InjectView(R.id.service_pay_btn)
    Button payBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_water_rate);
        presenter = new ServletLeftPresenterImpl(this);

        // wxApi is created here and kept in a field because resultPay sends the WeChat request
        // through it later.
        wxApi = WXAPIFactory.createWXAPI(this,null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        initViews();
    }


    private void initViews() {
        actionBar.setOnClickIconListener(this);

        Intent intent = getIntent();
        title = intent.getStringExtra(TITLE_STR);
        units = intent.getStringExtra(UNITS);
        account = intent.getStringExtra(ACCOUNT);
        name = intent.getStringExtra(NAME);
        // With no MONEY extra the default 0 is used, which selects the no-arrears layout below.
        money = intent.getDoubleExtra(MONEY,0);

       // Example: money 12.5 shows "12.5" in service_moeny and hides the no-arrears block; money 0
       // or below hides the pay button and the sums block instead, so payBtnOnClick can only be
       // reached for a positive amount.
       if (money > 0){
           TextView view = (TextView) findViewById(R.id.service_moeny);
           view.setText(money+"");
           noLl.setVisibility(View.GONE);
       }else{
           payBtn.setVisibility(View.GONE);
           sumsLl.setVisibility(View.GONE);
       }

        actionBar.setTitleText(title);
        changinTv.setText(units);
        accountTv.setText(account);
        nameTv.setText(name);


        // Runs last because it copies money, units and account, which are assigned above.
        initPayUp(intent);

    }

    /**
     * Builds the order that selectPayMethod later completes with a pay type; paymodeid,
     * od_pi_count, oi_source and paymodename are fixed values, and the rest come from the Intent,
     * the current user id and the fields set in initViews.
     */
    private  void initPayUp(Intent intent){
        payUp = new ServicePayUp();
        payUp.setPaymodeid("2");
        payUp.setProvid(intent.getStringExtra("provid"));
        payUp.setFee(money);
        payUp.setCityid(intent.getStringExtra("cityid"));
        payUp.setPayUnitName(units);
        payUp.setOd_pi_count(1);
        payUp.setType(intent.getStringExtra("type"));
        payUp.setCi_id(UserPreferences.getCurrentUserId());
        payUp.setAccount(account);
        payUp.setPaymodename("户号");
        payUp.setPayUnitId(intent.getStringExtra("payUnitId"));
        payUp.setCityname(intent.getStringExtra("cityname"));
        payUp.setOi_source("10");
        payUp.setProvname(intent.getStringExtra("provname"));
        payUp.setTypename(intent.getStringExtra("typename"));

    }

    public static void start(Activity activity, ServiceAccountBean bean,
                             String title, String units, String provid, String cityid,
                             String payUnitId, String type, String cityname, String typename, String provname){
        Intent intent = new Intent(activity, ServletLeftActivity.class);
        Log.e("TAG","cityid－－》"+cityid);
        intent.putExtra(TITLE_STR, title);


        // Only the first Balance entry is used for the name and amount, so the array must have at
        // least one element or this throws.
        intent.putExtra(ACCOUNT, bean.Data.Account);
        intent.putExtra(NAME , bean.Data.Balances.Balance[0].AccountName);
        intent.putExtra(MONEY , bean.Data.Balances.Balance[0].Balance);


        intent.putExtra("provid", provid);
        intent.putExtra("cityid", cityid);
        intent.putExtra("type", type);
        intent.putExtra("payUnitId", payUnitId);
        intent.putExtra("cityname", cityname);
        intent.putExtra("typename", typename);
        intent.putExtra("provname", provname);

        intent.putExtra(UNITS, units);
        activity.startActivity(intent);
    }

    @Override
    public void onClickLeftIcon(View v) {
        finish();
    }

    @Override
    public void onClickRightIcon(View v) {

    }


    @OnClick(R.id.service_pay_btn)
    public void payBtnOnClick(View view) {

        // The fee passed to the dialog is money as text, e.g. 12.5 becomes "12.5"; the user's
        // choice comes back through selectPayMethod.
        SelectPayMethodDialog payMethod = new SelectPayMethodDialog(this);
        payMethod.show();
        payMethod.setOnSelectPayMethodListener(this);
        payMethod.setAccountFee(String.valueOf(money));


        // Whenever the dialog closes, including after a choice, the loading view is hidden if it
        // is showing.
        payMethod.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mLoadingPv.getVisibility() == View.VISIBLE)
                    mLoadingPv.setVisibility(View.GONE);
            }
        });

    }

    private ServicePayUp payUp;


    /**
     * Request code handed to PaypalTransactionActivity.start on the PayPal path.
     */
    private static final int PAY_REQUEST_CODE = 0xfa;
    private IWXAPI wxApi;

    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;


    @Override
    public void selectPayMethod(int methodId) {

        // Maps the dialog's method id to payUp's pay type: 0 sets 1 and 1 sets 3, the values
        // resultPay branches on.
        switch (methodId){
            case 0://银联支付
                payUp.setPayType(1);
                Toast.makeText(ServletLeftActivity.this, "银联支付", Toast.LENGTH_SHORT).show();

                break;

            case 1://微信支付

                payUp.setPayType(3);
                Toast.makeText(ServletLeftActivity.this, "微信支付", Toast.LENGTH_SHORT).show();
                break;


            case 2://paypal
              String  paypalUrl = "http://www.app.example/client_web/order/quickOrder.shtml?";
                HashMap<String,String> paypalMapUrl = new HashMap<>();
                paypalMapUrl.put("od_pi_count", payUp.getOd_pi_count() + "");
                paypalMapUrl.put("oi_source", payUp.getOi_source());
                paypalMapUrl.put("ci_id", payUp.getCi_id() + "");
                paypalMapUrl.put("payType", payUp.getPayType() + "");
                paypalMapUrl.put("pi_param", payUp.getPi_param());
                StringBuilder sb = new StringBuilder();

                // HashMap iteration order is unspecified, so the parameter order in the URL can
                // vary; each pair ends in '&', and the map always holds five entries, so the
                // substring below always has a trailing '&' to drop, e.g. "a=1&b=2&" becomes
                // "a=1&b=2".
                for (String key : paypalMapUrl.keySet()) {
                    sb.append(String.format(("%s=%s&"), key, paypalMapUrl.get(key)));
                }
                paypalUrl = paypalUrl + sb.substring(0, sb.length() - 1).toString();

                Log.e("TAG","url--->"+paypalUrl);

                PaypalTransactionActivity.start(this,paypalUrl,PAY_REQUEST_CODE);
                break;

        }


        // Runs after the switch for every method id, including 2 and any id the switch does not
        // match, so an order request is made each time.
        presenter.getOrder(payUp);
        Log.e("TAG",payUp.toString());
    }

    @Override
    public void resultPay(QuickOrderBean bean, int payType) {

        // A payType of 1 starts UnionPay with the transaction number from unionpayInfo, 3 builds,
        // signs and sends a WeChat PayReq, and any other value does nothing.
        if (payType == 1){
            final String code = bean.getResult().getUnionpayInfo().getTn();
            bean.getResult().getOrderInfo().getOi_number();
            UPPayAssistEx.a(this,PayActivity.class,null,null,code,"00");

        }else if (payType == 3){

            bean.getResult().getOrderInfo().getOi_number();

            PayReq req = new PayReq();

            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = bean.getResult().getWeixinPrepay_id();

            // nonceStr comes from Utils.getRandomNumber and timeStamp is the current time in whole
            // seconds since the epoch, e.g. 1234567 ms gives "1234".
            req.nonceStr = Utils.getRandomNumber();
            Calendar c = Calendar.getInstance(Locale.CHINA);
            req.timeStamp = String.valueOf(c.getTimeInMillis() / 1000);

            // The comparator uses plain String.compareTo, so keys iterate as appid, noncestr,
            // package, partnerid, prepayid, timestamp.
            TreeMap<String, String> orderMap = new TreeMap<>(new Comparator<String>() {
                public int compare(String obj1, String obj2) {
                    return compareKeys(obj1, obj2);
                }

                protected int compareKeys(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });
            orderMap.put("appid", req.appId);
            orderMap.put("partnerid", req.partnerId);
            orderMap.put("prepayid", req.prepayId);
            orderMap.put("package", req.packageValue);
            orderMap.put("noncestr", req.nonceStr);
            orderMap.put("timestamp", req.timeStamp);

            // sorted parameters followed by the merchant key form the string to sign
            StringBuilder sb = new StringBuilder();
            for (String key : orderMap.keySet()) {
                sb.append(key + "=" + orderMap.get(key) + "&");
            }
            String signStr = sb.append("key=").append("YOUR_WECHAT_API_KEY").toString();
            // The digest of the signing string is upper-cased and set as req.sign before the
            // request is sent.
            signStr = LibraryUtils.digest(signStr).toUpperCase();
            req.sign = signStr;
            wxApi.sendReq(req);
        }
    }

    /**
     * Hides the loading view only if it is visible; onQuickOrderError and the dialog's dismiss
     * listener make the same check.
     */
    @Override
    public void hideProgress() {
        if (mLoadingPv.getVisibility() == View.VISIBLE)
            mLoadingPv.setVisibility(View.GONE);
    }

    @Override
    public void onQuickOrderError() {

        if (mLoadingPv.getVisibility() == View.VISIBLE)
            mLoadingPv.setVisibility(View.GONE);

        // After the loading view is hidden, the order failure is reported to the user with a
        // dialog showing the order_failed text.
        PromptDialog dialog = new PromptDialog(this, R.string.order_failed);
        dialog.show();

    }

}
