/*
 * Shows the user's wallet balance and leads to the recharge, withdrawal, transaction, bank card
 * and payment-password screens, acting as the view for a MyWalletPresenter whose results return
 * through the MyWalletView callbacks. A recharge goes from the pay-way dialog to selectPayWay and
 * then to the presenter's order. makeQuickOrderSuccess then hands the order to UnionPay or sends a
 * signed WeChat request, while PayPal opens a web page built from a query string. A successful
 * payment result from onNewIntent or onActivityResult calls startOrderCheck. That method polls the
 * order on a background thread and lets a main-thread handler settle success, failure or timeout
 * from the returned code. The polling flag, orderNumber and rechargeMoney carry state between
 * these steps.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.utils.LibraryUtils;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.bean.gson.GetMyWalletBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.presenter.MyWalletPresenter;
import com.jaldato.nihao.presenter.impl.MyWalletPresenterImpl;
import com.jaldato.nihao.ui.view.ChargeNHAccountDialog;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PromptDialog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.MyWalletView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class MyWalletActivity extends BaseActivity implements ChargeNHAccountDialog.OnPayWaySelectedListener, DefaultTitleView.OnClickIconListener, MyWalletView {

    /**
     * Request code for the PayPal page. selectPayWay passes the same value as the literal 199, and
     * onActivityResult treats every other request code as a UnionPay result.
     */
    public static final int PAY_REQUEST_CODE = 199;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }

    @InjectView(R.id.toolbar)
    DefaultTitleView mTitleBar;
    @InjectView(R.id.user_money_tv_id)
    TextView mUserMoneyTv;
    private IWXAPI wxApi;
    private MaterialDialog progressDialog;
    private MyWalletPresenter presenter;
    /**
     * Set in onCreate and cleared in onDestroy; each presenter callback checks it, so results that
     * arrive after destruction touch no views.
     */
    private MyWalletActivity activityRef;
    /**
     * The order that CheckThread polls, set either by makeQuickOrderSuccess or from the PayPal
     * result extras.
     */
    private String orderNumber;
    MaterialDialog orderDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        activityRef = this;
        presenter = new MyWalletPresenterImpl(this);
        presenter.requestUserAccount(UserPreferences.getCurrentUserId(), 1);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        mTitleBar.setOnClickIconListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The outcome arrives under the pay_result extra and is matched ignoring case; a
            // cancel result leaves the screen as it is.
            String result = bundle.getString("pay_result");
            if (result.equalsIgnoreCase("success")) {
                startOrderCheck();
            } else if (result.equalsIgnoreCase("fail")) {
                new PromptDialog(this, R.string.failed_to_pay).show();
            } else if (result.equalsIgnoreCase("cancel")) {
            }

        }
    }

    @OnClick({R.id.bankcard_view_id, R.id.recharge_view_id, R.id.reset_password_view_id, R.id.transaction_view_id, R.id.withdraw_view_id})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.recharge_view_id:
                //充值
                ChargeNHAccountDialog dialog = new ChargeNHAccountDialog(this);
                dialog.setPayWaySelectedListener(this);
                dialog.show();
                break;
            case R.id.withdraw_view_id:
                //提现
                presenter.getBindedBankCards();
                break;
            case R.id.transaction_view_id:
                //交易记录
                TransactionsActivity.start(this);
                break;
            case R.id.bankcard_view_id:
                //银行卡管理
                BankCardManageActivity.start(this);
                break;
            case R.id.reset_password_view_id:
                //重置支付密码
                UserPreferences sp=new UserPreferences();
                // A value of 0 sends the user to set a payment password first; any other value
                // opens the reset screen.
                if(sp.getIsSetPayPassword()==0){
                    SetPayPasswordActivity.start(this);

                }else{
                    ResetPayPasswordActivity.start(this);
                }
                break;
        }
    }

    @Override
    public void getUserAccountSuccess(GetMyWalletBean bean) {
        if(activityRef!=null){
            //余额单位为分，换算成元
            double money = bean.getResult().getAi_balance() / 100.0;
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String user_nh_accountstr = String.valueOf(decimalFormat.format(money));
            mUserMoneyTv.setText(user_nh_accountstr);
        }
    }

    @Override
    public void getUserAccoutFail() {
        if (activityRef != null) {
            UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);
        }
    }

    @Override
    public void showProgress() {
        if (activityRef != null) {
            progressDialog = new MaterialDialog.Builder(this).content(R.string.indeterminate_loading_text).progress(true, 0).show();
        }
    }

    @Override
    public void hideProgress() {
        if (activityRef != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void makeQuickOrderSuccess(QuickOrderBean bean, int payType) {
        if (activityRef != null) {
            // selectPayWay maps dialog choice 0 to presenter type 1, which goes to this UnionPay
            // branch, and choice 1 to type 3, which falls into the WeChat branch.
            if (payType == 1) {
                //银联
                String mMode = "00";
                String tn = bean.getResult().getUnionpayInfo().getTn();
                // Stored before payment starts so that startOrderCheck can poll this order once
                // the result comes back.
                orderNumber = bean.getResult().getOrderInfo().getOi_number();
                UPPayAssistEx.a(this, PayActivity.class, null, null, tn, mMode);
            } else {
                //微信
                orderNumber = bean.getResult().getOrderInfo().getOi_number();
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = bean.getResult().getWeixinPrepay_id();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = Utils.getRandomNumber();
                // Seconds since the epoch; the Calendar's locale does not change the millisecond
                // value.
                req.timeStamp = String.valueOf(Calendar.getInstance(Locale.CHINA).getTimeInMillis() / 1000);
                // 初始化一个TreeMap，进行排序。
                TreeMap<String, Object> treeMap = new TreeMap<>(new Comparator<String>() {
                    public int compare(String obj1, String obj2) {
                        return obj1.compareTo(obj2);
                    }
                });
                // 将参数放入treeMap中，同时就会按照字母顺序排序
                treeMap.put("appid", req.appId);
                treeMap.put("partnerid", req.partnerId);
                treeMap.put("prepayid", req.prepayId);
                treeMap.put("package", req.packageValue);
                treeMap.put("noncestr", req.nonceStr);
                treeMap.put("timestamp", req.timeStamp);
                StringBuilder sb = new StringBuilder();
                // 拼接签名字符串
                for (String s : treeMap.keySet()) {
                    String value = (String) treeMap.get(s);
                    sb.append(s + "=" + value + "&");
                }
                sb.append("key=" + "YOUR_WECHAT_API_KEY");
                // extData is set after the signed string is built, so it is not part of the
                // signature; the digest is upper-cased before the request is sent.
                req.extData = "nhaccount";
                req.sign = LibraryUtils.digest(sb.toString()).toUpperCase();
                wxApi.sendReq(req);
            }
        }
    }

    @Override
    public void makeQuickOrderFail() {
        if (activityRef != null) {
            new PromptDialog(this, R.string.order_failed).show();
        }
    }

    @Override
    public void onNetworkError() {
        if (activityRef == null) {
            return;
        }
        // The value 20 falls into the handler's default branch, so a network error keeps polling
        // until the 30-second timeout.
        handler.sendEmptyMessage(20);
    }

    @Override
    public void onCheckOrderSuccess(QuickOrderBean bean) {
        if(activityRef!=null){
            Message message=new Message();
            // The response code string becomes the message's what value, which selects the branch
            // in handleMessage.
            message.what=Integer.valueOf(bean.getCode());
            handler.sendMessage(message);
        }
    }
    String rechargeMoney;
    @Override
    public void selectPayWay(int payType, String money) {
        // Kept so the handler's success branch can add it to the displayed balance.
        rechargeMoney = money;
        switch (payType) {
            case 0:
                presenter.makeQuickOrder("10", UserPreferences.getCurrentUserId(), money, 1);
                break;
            case 1:
                presenter.makeQuickOrder("10", UserPreferences.getCurrentUserId(), money, 3);
                break;
            case 2:
                //paypal
                String paypalRestUrl = "http://www.wallet.example/client_web/rechargeOrder/rechargeBankOrder.shtml?";
                Map<String, String> params = new HashMap<>();
                params.put("oi_source", "10");
                UserPreferences sp = new UserPreferences();
                params.put("ci_id", String.valueOf(sp.getCurrentUserId()));
                params.put("payType", "4");
                params.put("pi_fee", money);
                // HashMap iteration order is unspecified, so the parameters may appear in any
                // order. The substring drops the trailing &, e.g. giving
                // oi_source=10&payType=4&ci_id=7&pi_fee=50 in some order.
                StringBuilder showName = new StringBuilder();
                for (String key : params.keySet()) {
                    showName.append(String.format("%s=%s&", new Object[]{key, params.get(key)}));
                }
                PaypalTransactionActivity.start(this, paypalRestUrl + showName.substring(0, showName.length() - 1).toString(), 199);
                break;
        }

    }

    /**
     * 处理PayPal页面或银联支付控件返回的支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that are not RESULT_OK, or that carry no intent, are ignored.
        if (resultCode == RESULT_OK && null != intent) {
            if(requestCode==PAY_REQUEST_CODE){
                // The PayPal page returns the order number and the real amount, which replaces the
                // amount chosen in the dialog.
                orderNumber = intent.getStringExtra("oi_number");
                rechargeMoney = intent.getStringExtra("oi_real_money");
                startOrderCheck();
            }else{
                Bundle bundle = intent.getExtras();
                String result = bundle.getString("pay_result");
                if (result.equalsIgnoreCase("success")) {
                    startOrderCheck();
                } else if (result.equalsIgnoreCase("fail")) {
                    new PromptDialog(this, R.string.failed_to_pay).show();
                } else if (result.equalsIgnoreCase("cancel")) {
                }
            }

        }
    }
    volatile boolean polling;
    Runnable checkRunnable;

    // 显示等待框，1秒后开始轮询订单状态
    private void startOrderCheck(){
        // An outside touch cannot dismiss the dialog; only the handler dismisses it when polling
        // ends.
        orderDialog=new MaterialDialog.Builder(this).content(R.string.indeterminate_loading_text).progress(true, 0).show();
        orderDialog.setCanceledOnTouchOutside(false);
        // Base time for the handler's 30-second timeout.
        startTime=System.currentTimeMillis();
        checkRunnable=new Runnable() {
            @Override
            public void run() {
                CheckThread thread = new CheckThread();
                new Thread(thread).start();
            }
        };
        // polling must be true before the delayed runnable fires, or CheckThread's loop would exit
        // at once; the runnable starts a new thread after 1000 ms.
        polling = true;
        handler.postDelayed(checkRunnable, 1000);
    }


    /**
     * Runs off the main thread and asks the presenter about the order about every 300 ms, until
     * the handler or onDestroy sets polling to false. Replies come back through
     * onCheckOrderSuccess or onNetworkError as handler messages. polling is volatile so this loop
     * sees the main thread's write.
     */
    class CheckThread implements Runnable{
        @Override
        public void run() {
            while(polling){
                try {
                    presenter.checkOrderType(orderNumber);

                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    long startTime;
    /**
     * Created on the main thread, so handleMessage runs there and may update views. Messages that
     * arrive after polling has stopped are dropped by the first check.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(!polling){
                return;
            }
            boolean istimeout=false;
            // Measured from startOrderCheck; e.g. a reply that comes 31 s after the start and is
            // neither 45 nor 43 ends the check as a failure.
            if(System.currentTimeMillis()-startTime>30000){
                istimeout=true;
            }
            switch (msg.what) {
                case 45:
                    //成功
                    polling=false;
                    handler.removeCallbacks(checkRunnable);
                    checkRunnable=null;
                    if(orderDialog!=null){
                        orderDialog.dismiss();
                    }
                    // The recharge is added to the shown balance instead of reloading it: 123.45
                    // shown plus a rechargeMoney of 50 gives 173.45.
                    double money = Double.parseDouble(mUserMoneyTv.getText().toString());
                    money+= Double.parseDouble(rechargeMoney);
                    DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    mUserMoneyTv.setText(String.valueOf(decimalFormat.format(money)));
                    break;
                case 43:
                    //失败
                    polling=false;
                    if(orderDialog!=null){
                        orderDialog.dismiss();
                    }
                    RechargeFailedActivity.start(MyWalletActivity.this);
                    break;
                case 20:
                // Any other code, including 20 from onNetworkError, keeps polling until the
                // timeout.
                default://继续查询
                    if(!istimeout){
                        polling=true;
                    }else{
                        polling=false;
                        if(orderDialog!=null){
                            orderDialog.dismiss();
                        }
                        RechargeFailedActivity.start(MyWalletActivity.this);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    @Override
    public void getBindedBankCardSuccess(BankCardBean bankCardBean) {
        if (activityRef != null) {
            // With no bound cards, the user is offered the card management screen. Otherwise the
            // withdrawal screen opens with the card list and the displayed balance parsed back
            // from its text.
            if (bankCardBean.getResult().getTotalrecords() == 0) {
                new MaterialDialog.Builder(this).title(R.string.reminder).content(R.string.bind_bankcard_first).negativeText(R.string.Cancel).positiveText(R.string.go_bind).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        BankCardManageActivity.start(MyWalletActivity.this);
                    }
                }).show();
            } else {
                WithDrawActivity.start(this, (ArrayList) bankCardBean.getResult().getItems(), Float.valueOf(mUserMoneyTv.getText().toString()));
            }
        }
    }

    @Override
    public void getBindedBankCardFail() {
        if (activityRef != null) {
            UserPreferences.ToastHelper.showToastRes(R.string.network_anomaly);
        }
    }

    @Override
    protected void onDestroy() {
        polling = false;
        // Removing all callbacks and messages with a null token stops a pending checkRunnable from
        // starting a thread after destruction.
        handler.removeCallbacksAndMessages(null);
        activityRef = null;
        super.onDestroy();
    }

}
