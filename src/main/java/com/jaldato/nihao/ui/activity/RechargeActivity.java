/*
 * Quick phone-credit recharge screen: the user picks a product from a grid, enters or picks a
 * phone number, and pays. Confirming first asks the presenter to validate the number, then a
 * payment-method dialog sends the choice to `selectPayMethod`, which creates an order through the
 * presenter or opens a web transaction page. Each path ends in `startOrderCheck`, which polls the
 * order status on a background thread. Each status reply is posted to `mHandler` on the main
 * thread, and the handler decides between the success screen, the failure screen, or more polling.
 * `mChecking`, `mOrderNumber` and `mStartTime` are the state shared by these steps.
 */
package com.jaldato.nihao.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.library.material.widget.ProgressView;
import com.jaldato.library.utils.LibraryUtils;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.CheckRechargeBean;
import com.jaldato.nihao.bean.gson.ProductInfoBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.presenter.ProductInfoPresnter;
import com.jaldato.nihao.presenter.impl.ProductInfoPresenterImpl;
import com.jaldato.nihao.ui.adapter.RechargeAdapter;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.ui.view.PromptDialog;
import com.jaldato.nihao.ui.view.SelectPayMethodDialog;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.ProductInfoView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** 快速充值页面
 */
public class RechargeActivity extends BaseActivity implements RechargeAdapter.OnClickItemListener,DefaultTitleView.OnClickIconListener, SelectPayMethodDialog.OnSelectPayMethodListener, ProductInfoView {
    /**
     * Request codes for `startActivityForResult`; `onActivityResult` matches on them to tell a
     * contact pick from a web payment result.
     */
    public static final int REQUEST_CODE_PICK_CONTACT = 200;
    public static final int REQUEST_CODE_PAY_RESULT = 199;
    public static final int REQUEST_CODE_RESERVED = 210;

    @InjectView(R.id.recharge_list_rv)
    RecyclerView mRecyclerView;

    @InjectView(R.id.loading_pv)
    ProgressView mLoadingPv;

    @InjectView(R.id.request_empty_iv)
    View mRequestEmptyIv;

    @InjectView(R.id.loaded_failure_retry_btn)
    View mLoadedFailureRetryBtn;

    @InjectView(R.id.recharge_confirm_btn)
    Button mBtnRecharge;

    @InjectView(R.id.product_phone_et)
    EditText mEtPhone;

    @InjectView(R.id.product_phone_iv)
    ImageView mIvPhone;

    @InjectView(R.id.toolbar)
    DefaultTitleView mToolBar;

    private ProductInfoPresnter mProductPresenter;

    private RechargeAdapter mRechargeAdapter;

    private UserPreferences mPreferences;

    private RechargeActivity mActivityInstance;

    /**
     * Stays null until a grid item is clicked; confirming, ordering and the success screen all
     * read its price or id.
     */
    ProductInfoBean.ResultEntity.ItemsEntity mSelectedItem;

    private IWXAPI mWxApi;

    /**
     * Set when an order is created or a web payment returns, and read by every status poll.
     */
    private String mOrderNumber;

    private Runnable mCheckRunnable;

    /**
     * Set in `startOrderCheck` and used by the handler to end polling after 30 seconds.
     */
    long mStartTime;

    /**
     * Volatile because the polling thread reads it while the main-thread handler and `onDestroy`
     * write it; clearing it ends the loop.
     */
    volatile boolean mChecking = true;

    /**
     * Created by `startOrderCheck`; the handler dismisses it whenever polling ends.
     */
    MaterialDialog mLoadingDialog;

    /**
     * 轮询方法
     */
    class CheckThread implements Runnable {
        @Override
        public void run() {
            // Asks the presenter for the order status roughly every 300 ms until the flag is
            // cleared; replies come back through `onCheckOrderSuccess`.
            while (mChecking) {
                try {
                    mProductPresenter.checkOrderType(mOrderNumber);
                    Thread.sleep(300);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Created during construction on the main thread, so it binds to that thread's looper and its
     * messages run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Elapsed time since `startOrderCheck`; for example, a reply arriving 31 000 ms after
            // the start counts as timed out.
            boolean isTimeOut = (System.currentTimeMillis() - mStartTime > 30000);
            // Messages that arrive after polling has stopped are ignored, so only the first
            // deciding reply opens a result screen.
            if (mChecking) {
                switch (msg.what) {
                    // Status 45 stops polling and opens the success screen with the entered number
                    // and the selected product's real price.
                    case 45:
                        mChecking = false;
                        if (null != mLoadingDialog) mLoadingDialog.dismiss();
                        RechargeSuccessActivity.start(RechargeActivity.this, mEtPhone.getText().toString(), "" + mSelectedItem.getPi_real_price());
                        finish();
                        break;
                    // Status 20 keeps polling until the 30-second limit and only then shows the
                    // failure screen.
                    case 20:
                        mChecking = isTimeOut ? false : true;
                        if (!mChecking) {
                            if (null != mLoadingDialog) mLoadingDialog.dismiss();
                            RechargeFailedActivity.start(RechargeActivity.this);
                        }
                        break;
                    // Status 43 stops polling at once and opens the failure screen.
                    case 43:
                        mChecking = false;
                        if (null != mLoadingDialog) mLoadingDialog.dismiss();
                        RechargeFailedActivity.start(RechargeActivity.this);
                        break;
                    // Any other status code is handled like 20: keep waiting until the timeout,
                    // then fail.
                    default:
                        mChecking = isTimeOut ? false : true;
                        if (!mChecking) {
                            if (null != mLoadingDialog) mLoadingDialog.dismiss();
                            RechargeFailedActivity.start(RechargeActivity.this);
                        }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Non-null only between create and destroy; the presenter callbacks check it so late
        // replies after destroy are dropped.
        mActivityInstance = this;
        mPreferences = new UserPreferences();
        mToolBar.setOnClickIconListener(this);
        mProductPresenter = new ProductInfoPresenterImpl(this);
        mRechargeAdapter = new RechargeAdapter(this);
        mRechargeAdapter.setOnClickItemListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(mRechargeAdapter);
        // Three columns, with a layout manager that sizes the list to show every row.
        mRecyclerView.setLayoutManager(new MyLayoutManage(this, 3));
        // Prefills the saved phone number without spaces; if "+86" appears, the first three
        // characters are cut, so "+86 123 4567" becomes "1234567".
        String phnoe = mPreferences.getPhone().replace(" ", "").trim();
        if (phnoe.indexOf("+86") >= 0) {
            phnoe = phnoe.substring(3);
        }
        mEtPhone.setText(phnoe);
        // Starts the product list load; results arrive in `onGetProductSuccess` or
        // `onGetProductError`.
        mProductPresenter.getProductInfo("话费充值");
        // 微信支付
        mWxApi = WXAPIFactory.createWXAPI(this, null);
        // Registering the app id here lets `mWxApi.sendReq` in `onQucikOrderSuccess` reach the
        // WeChat client.
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads a "pay_result" extra: "success" starts order polling, "fail" shows a prompt, and
        // "cancel" does nothing.
        String str = intent.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            startOrderCheck();
        } else if (str.equalsIgnoreCase("fail")) {
            new PromptDialog(this, R.string.failed_to_pay).show();
        } else if (str.equalsIgnoreCase("cancel")) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityInstance = null;
        // 停止后台轮询
        mChecking = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PICK_CONTACT) {
                Uri contactData = data.getData();
                Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // The contacts provider reports HAS_PHONE_NUMBER as "1" when the contact has a
                    // number; any other value is treated as no number.
                    boolean hasNumber = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");
                    if (hasNumber) {
                        // Looks up that contact's phone rows and uses only the first, cleaned the
                        // same way as the prefilled number.
                        Cursor cursorName = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " =? ", new String[]{contactId}, null);
                        if (cursorName.moveToNext()) {
                            // 额外去除空格和 "+86" FIXME ：目前只处理了手机号码中带空格的号码，对其它符号没有处理
                            String phoneNumber = cursorName.getString(cursorName.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").trim();
                            if (phoneNumber.indexOf("+86") >= 0) {
                                phoneNumber = phoneNumber.substring(3);
                            }
                            mEtPhone.setText(phoneNumber);
                        }
                        cursorName.close();
                    }
                }
                cursor.close();
            } else if (requestCode == REQUEST_CODE_PAY_RESULT) {
                // The web payment page returns the order number it created, since that path never
                // goes through `onQucikOrderSuccess`.
                mOrderNumber = data.getStringExtra("oi_number");
                startOrderCheck();
            } else {
                // Any other request code is read as a payment result carrying "pay_result", with
                // the same three outcomes as `onNewIntent`.
                String str = data.getExtras().getString("pay_result");
                if (str.equalsIgnoreCase("success")) {
                    startOrderCheck();
                } else if (str.equalsIgnoreCase("fail")) {
                    new PromptDialog(this, R.string.failed_to_pay).show();
                } else if (str.equalsIgnoreCase("cancel")) {
                }
            }
        }

    }

    /**
     * 通讯录选择
     */
    @OnClick(R.id.product_phone_iv)
    public void onClickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Opens the contact picker; the chosen contact's URI comes back to `onActivityResult`
        // under `REQUEST_CODE_PICK_CONTACT`.
        intent.setType("vnd.android.cursor.dir/contact");
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
    }

    /**
     * Recharge 点击事件
     *
     */
    @OnClick(R.id.recharge_confirm_btn)
    public void onClickConfirm() {
        // Both a product and a non-empty number are required before the server check; the price
        // goes along as text.
        if (null == mSelectedItem) {
            new PromptDialog(this, R.string.please_choose_goods).show();
            return;
        }
        CharSequence phoneText = mEtPhone.getText();
        if (TextUtils.isEmpty(phoneText)) {
            new PromptDialog(this, R.string.please_fill_in_the_phone_number).show();
            return;
        }
        String phone = phoneText.toString();
        mProductPresenter.checkPhone(phone, mSelectedItem.getPi_real_price() + "");
    }

    /**
     * 获取产品列表数据 view
     *
     * @param bean
     */
    @Override
    public void onGetProductSuccess(ProductInfoBean bean) {
        // Items are only added when the result holds at least one entry; an empty list leaves the
        // grid untouched.
        if (mActivityInstance != null && bean != null && bean.getResult().getItems().size() > 0) {
            mRechargeAdapter.addItems(bean.getResult().getItems());
        }
    }

    @Override
    public void onGetProductError() {
        // Shows the retry button after a load failure; `showProgress` hides it again on the next
        // request.
        if (mActivityInstance != null && mLoadedFailureRetryBtn.getVisibility() != View.VISIBLE) {
            mLoadedFailureRetryBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 快速充值 view
     * 在支付方式选择时
     * 调用银联接口或者进行微信支付
     *
     * @param bean
     */
    @Override
    public void onQucikOrderSuccess(QuickOrderBean bean, String payType) {
        if (mActivityInstance != null) {
            // Pay type "1" (card choice in `selectPayMethod`) hands the returned transaction
            // number to the UnionPay plugin; every other type goes to WeChat Pay.
            if (payType.equals("1")) {
                String tn = bean.getResult().getUnionpayInfo().getTn();
                // Stored so later polling can query this order's status.
                mOrderNumber = bean.getResult().getOrderInfo().getOi_number();
                MyLog.e("onQucikOrderSuccess", "tn is " + tn);
                UPPayAssistEx.a(this, PayActivity.class, null, null, tn, "00");
            } else {
                mOrderNumber = bean.getResult().getOrderInfo().getOi_number();
                final PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = bean.getResult().getWeixinPrepay_id();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = Utils.getRandomNumber();
                // WeChat expects the timestamp in whole seconds, so milliseconds are divided by
                // 1000.
                Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
                long seconds = mCalendar.getTimeInMillis() / 1000;
                req.timeStamp = seconds + "";
                // Sorting by key in ascending string order gives appid, noncestr, package,
                // partnerid, prepayid, timestamp, the order the signature string is built in.
                TreeMap<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                    @Override
                    public int compare(String str1, String str2) {
                        int result = str1.compareTo(str2);
                        return result;
                    }
                });
                map.put("appid", req.appId);
                map.put("partnerid", req.partnerId);
                map.put("prepayid", req.prepayId);
                map.put("package", req.packageValue);
                map.put("noncestr", req.nonceStr);
                map.put("timestamp", req.timeStamp);
                StringBuilder sb = new StringBuilder();
                Iterator<String> it = map.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    sb.append(key + "=" + map.get(key) + "&");
                }
                // Produces
                // "appid=…&noncestr=…&package=Sign=WXPay&partnerid=…&prepayid=…&timestamp=…&key=…",
                // with the API key appended last.
                String sourceStr1 = sb.append("key=").append("YOUR_WECHAT_API_KEY").toString();
                req.extData = "phone";//可以留着做额外的数据
                // The signature is the upper-case hex MD5 of that string and must match what the
                // WeChat server computes from the same fields.
                req.sign = LibraryUtils.md5(sourceStr1).toUpperCase();
                mWxApi.sendReq(req);
            }
        }
    }


    @Override
    public void onQuickOrderError() {
        if (mActivityInstance != null) {
            if (mLoadingPv.getVisibility() == View.VISIBLE) {
                mLoadingPv.setVisibility(View.GONE);
            }
            new PromptDialog(this, R.string.order_failed).show();
        }
    }

    /**
     * 充值电话号码校验 view
     * <p/>
     * 成功的话拉出支付对话框
     *
     * @param bean
     */
    @Override
    public void onCheckPhoneSuccess(CheckRechargeBean bean) {
        if (mActivityInstance != null) {
            // Only error code 0 opens the payment-method dialog; any other code hides the spinner
            // and reports that the number cannot be recharged.
            if (bean.getError_code() == 0) {   // 0表示可以充值
                SelectPayMethodDialog payMethodDialog = new SelectPayMethodDialog(this);
                payMethodDialog.show();
                payMethodDialog.setOnSelectPayMethodListener(this);
                payMethodDialog.setAccountFee(String.valueOf(mSelectedItem.getPi_real_price()));
                // Dismissing the dialog, whether a method was picked or not, hides the loading
                // spinner.
                payMethodDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mLoadingPv.getVisibility() == View.VISIBLE) {
                            mLoadingPv.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                if (mLoadingPv.getVisibility() == View.VISIBLE) {
                    mLoadingPv.setVisibility(View.GONE);
                }
                new PromptDialog(this, R.string.number_can_not_recharge).show();
            }
        }
    }

    @Override
    public void onNetworkError() {
    }

    /**
     * 充值校验view
     *
     * @param bean
     */
    @Override
    public void onCheckOrderSuccess(QuickOrderBean bean) {
        if (mActivityInstance != null) {
            if (mLoadingPv.getVisibility() == View.VISIBLE) {
                mLoadingPv.setVisibility(View.GONE);
            }
            Message msg = new Message();
            // Passes the server's status code to `mHandler` as `what`, so the polling outcome is
            // decided on the main thread.
            msg.what = Integer.valueOf(bean.getCode());
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClickItem(ProductInfoBean.ResultEntity.ItemsEntity item) {
        // Replaces any earlier choice; there is no deselect path.
        mSelectedItem = item;
    }

    @Override
    public void showProgress() {
        if (mActivityInstance != null) {
            // Showing progress also hides the retry button, so the two states never appear
            // together.
            if (mLoadingPv.getVisibility() == View.GONE) {
                mLoadingPv.setVisibility(View.VISIBLE);
            }
            if (mLoadedFailureRetryBtn.getVisibility() == View.VISIBLE) {
                mLoadedFailureRetryBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        if (mActivityInstance != null && mLoadingPv.getVisibility() == View.VISIBLE) {
            mLoadingPv.setVisibility(View.GONE);
        }
    }

    /**
     * 点击 toolbar 返回箭头
     *
     * @param view
     */
    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    /**
     * 支付方式选择
     *
     * @param payMethod
     */
    @Override
    public void selectPayMethod(int payMethod) {
        // Method 0 orders with pay type "1" and method 1 with pay type "3"; both continue in
        // `onQucikOrderSuccess`. Method 2 opens a web transaction page instead.
        switch (payMethod) {
            case 0:
                mProductPresenter.quickOrder(mSelectedItem.getPi_id(), 1, "充值号码:" + mEtPhone.getText().toString(), "话费充值", "1");
                break;
            case 1:
                mProductPresenter.quickOrder(mSelectedItem.getPi_id(), 1, "充值号码:" + mEtPhone.getText().toString(), "话费充值", "3");
                break;
            case 2:
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("pi_id", String.valueOf(mSelectedItem.getPi_id()));
                    params.put("od_pi_count", "1");
                    // Only the two free-text values are URL-encoded; the ids and counts are plain
                    // digits.
                    params.put("pi_param", URLEncoder.encode("充值号码:" + mEtPhone.getText().toString(), "UTF-8"));
                    params.put("oi_introduction", URLEncoder.encode("话费充值", "UTF-8"));
                    params.put("oi_source", "10");
                    params.put("ci_id", String.valueOf(new UserPreferences().getCurrentUserId()));
                    params.put("payType", String.valueOf(4));

                    StringBuilder paramsBuilder = new StringBuilder();
                    Iterator<String> iterator = params.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Joins the pairs as "key=value&" in HashMap order, and the trailing "&"
                        // is cut when the URL is built.
                        paramsBuilder.append(String.format("%s=%s&", key, params.get(key)));
                    }
                    String loadUrl = "http://www.mobico.example/client_06/order/quickOrder.shtml?" + paramsBuilder.substring(0, paramsBuilder.length() - 1).toString();
                    // The page reports back under `REQUEST_CODE_PAY_RESULT` with the order number
                    // in "oi_number".
                    PaypalTransactionActivity.start(this, loadUrl, REQUEST_CODE_PAY_RESULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 拉出一个 dialog 等待支付成功
     */
    private void startOrderCheck() {
        // Blocks the screen with an indeterminate dialog that a touch outside cannot cancel; only
        // the handler dismisses it.
        mLoadingDialog = new MaterialDialog.Builder(this).content(R.string.indeterminate_loading_text).progress(true, 0).show();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Resetting the start time and the flag before scheduling makes the 30-second limit count
        // from this call.
        mStartTime = System.currentTimeMillis();
        mChecking = true;
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                CheckThread taskThread = new CheckThread();
                new Thread(taskThread).start();
            }
        };
        // The poll thread starts one second later; `onDestroy` removes this pending runnable, so a
        // destroyed screen never starts it.
        mHandler.postDelayed(mCheckRunnable, 1000);
    }

    /**
     * 按条目数量计算高度，使列表完整展开
     */
    public class MyLayoutManage extends GridLayoutManager {
        public MyLayoutManage(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

            try {
                // Falls back to normal grid measuring until the adapter reports a positive item
                // width.
                if (null != mRechargeAdapter && mRechargeAdapter.getItemWidth() > 0) {
                    final int width = View.MeasureSpec.getSize(widthSpec);
                    int itemWidth = mRechargeAdapter.getItemWidth();
                    // Row count is items divided by span, rounded up; 7 items in 3 columns give 2
                    // full rows plus 1, so 3 rows.
                    int xCount = mRechargeAdapter.getItemCount() / getSpanCount();
                    int yCount = mRechargeAdapter.getItemCount() % getSpanCount() > 0 ? xCount + 1 : xCount;
                    // Each row is as tall as an item is wide, so 3 rows of 100 px measure 300 px
                    // high at the full given width.
                    int itemHeight = yCount * itemWidth;
                    setMeasuredDimension(width, itemHeight);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            } catch (Exception e) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        }
    }
}
