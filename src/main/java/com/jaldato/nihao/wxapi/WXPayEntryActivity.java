/*
 * Receives WeChat payment callbacks and forwards the outcome to an in-app screen. onCreate and
 * onNewIntent pass each arriving intent to the WeChat API handle, which calls back onReq or onResp
 * on this activity. onResp turns a pay response's error code into a pay_result extra and uses the
 * response's extData tag to choose the recharge or wallet screen.
 */
package com.jaldato.nihao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldato.nihao.ui.activity.MyWalletActivity;
import com.jaldato.nihao.ui.activity.RechargeActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String wxEntryTag = "WXEntryActivity";
    private IWXAPI wxApi;

    /**
     * 电话
     */
    public static final String phoneTag = "phone";
    /**
     * 钱包
     */
    public static final String nhAccountTag = "nhaccount";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle has to exist before onNewIntent runs, since that method uses it without
        // creating one.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(final BaseReq req) {
        // 5: pay command
        if (req.getType() == 5) {


        }
    }

    @Override
    public void onResp(BaseResp resp) {

        // 5: pay command
        if (resp.getType() == 5) {

            Bundle resultBundle = new Bundle();
            // Only errCode 0 yields "success"; -2 and any other code, for example -1, yield
            // "fail".
            switch (resp.errCode) {
                case -2://用户取消
                    resultBundle.putString("pay_result", "fail");

                    break;
                case 0:
                    resultBundle.putString("pay_result", "success");
                    break;
                default:
                    resultBundle.putString("pay_result", "fail");
                    break;
            }

            if (resp instanceof PayResp) {
                PayResp payResp = (PayResp) resp;
                String extData = payResp.extData;
                Intent intent = new Intent();
                // extData carries back the tag from the pay request: "phone" opens
                // RechargeActivity and "nhaccount" opens MyWalletActivity.
                if (extData.equals(phoneTag)) {
                    intent.setClass(this, RechargeActivity.class);
                } else if (extData.equals(nhAccountTag)) {
                    intent.setClass(this, MyWalletActivity.class);
                }
                intent.putExtras(resultBundle);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is
        // dispatched to onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
