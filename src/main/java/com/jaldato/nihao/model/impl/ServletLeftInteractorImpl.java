/*
 * Places a quick order from a ServicePayUp and hands the resulting QuickOrderBean to the
 * OnServletLeftListener given at construction. getOrder copies count, source, user, pay type and
 * period into a POST. For pay type 3 it also adds the device's Wi-Fi IP. Once the reply code
 * succeeds, it reads a prepay_id from the XML string in weixinpayInfo and stores it in the result
 * before reporting. Other pay types are reported as soon as the code succeeds.
 */
package com.jaldato.nihao.model.impl;

import android.util.Xml;

import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.bean.gson.ServicePayUp;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ServletLeftInteractor;
import com.jaldato.nihao.model.listener.OnServletLeftListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServletLeftInteractorImpl implements ServletLeftInteractor {
    /**
     * May be null; in that case dispatchQuickOrderResult drops the reply before looking at it.
     */
    OnServletLeftListener listener;

    public ServletLeftInteractorImpl(OnServletLeftListener listener) {
        this.listener = listener;
    }

    @Override
    public void getOrder(final ServicePayUp payUp) {
        RequestParams params = new RequestParams();
        params.setPath("threeDOrder/xlifeOrder.shtml");
        params.putParam("od_pi_count",payUp.getOd_pi_count());//数量
        params.putParam("oi_source",payUp.getOi_source());//来源平台
        params.putParam("ci_id",payUp.getCi_id());//用户ID
        params.putParam("payType",payUp.getPayType());//支付方式
        params.putParam("pi_param",payUp.getPi_param());//续费期数
        MyLog.logError("TAG","url----->"+params.buildGetUrl());
        // Pay type 3 is the same value that later selects XML parsing of the reply; only then does
        // the request also carry the Wi-Fi IP address from Utils as spbill_create_ip.
        if (payUp.getPayType() == 3) {
            String wifiIpAddress = Utils.getWifiIpAddress();
            params.putParam("spbill_create_ip", wifiIpAddress);
        }
        OkHttpClientManager.postParamsAsync(params,this, QuickOrderBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                dispatchQuickOrderResult((QuickOrderBean) result);
            }

            @Override
            public void onFailure() {

            }

            // payUp is final so that this callback can read it again once the reply arrives, to
            // choose between parsing and direct reporting.
            public void dispatchQuickOrderResult(QuickOrderBean result) {
                if (listener == null) {
                    return;
                }
                if (HttpUtils.isSuccessCode(result.getCode())) {
                    if (3  == payUp.getPayType()) {
                        XmlPullParser parser = Xml.newPullParser();
                        //解析数据
                        String prepayid = "";
                        // getBytes uses the platform default charset, which is UTF-8 on Android,
                        // so it matches the utf-8 encoding given to the parser below.
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(result.getResult().getWeixinpayInfo().getBytes());
                        try {
                            parser.setInput(inputStream, "utf-8");
                            //获取事件类型
                            boolean done = false;
                            int eventType = parser.getEventType();
                            // Parsing stops at the first decisive tag. A return_code other than
                            // SUCCESS reports quickOrderError; a prepay_id reports success. If the
                            // document ends with neither, quickOrderError is reported too.
                            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                                String name = null;
                                switch (eventType) {
                                    case XmlPullParser.START_DOCUMENT:
                                        break;
                                    // Example: for
                                    // <xml><return_code>SUCCESS</return_code><prepay_id>abc</prepay_id></xml>,
                                    // the xml tag is passed over, return_code passes the check,
                                    // and then "abc" is stored and reported.
                                    case XmlPullParser.START_TAG://开始元素事件
                                        name = parser.getName();
                                        if (name.equalsIgnoreCase("return_code")) {
                                            // nextText returns the element's text and leaves the
                                            // parser on its END_TAG, so the following next call
                                            // continues after this element.
                                            String return_code = parser.nextText();
                                            // A return_code of SUCCESS does not end parsing; the
                                            // loop keeps looking for prepay_id.
                                            if (!"SUCCESS".equals(return_code)) {
                                                listener.quickOrderError();
                                                done = true;
                                            }
                                        } else if (name.equalsIgnoreCase("prepay_id")) {
                                            prepayid = parser.nextText();
                                            // Writing the prepay_id into the reply bean lets
                                            // resultPayBtn receive it together with the rest of
                                            // the order data.
                                            result.getResult().setWeixinPrepay_id(prepayid);
                                            listener.resultPayBtn(result, payUp.getPayType());
                                            done = true;
                                        }
                                        break;
                                    case XmlPullParser.END_TAG://结束元素事件
                                        break;
                                }
                                eventType = parser.next();
                            }
                            if (!done) {
                                listener.quickOrderError();
                            }
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Pay types other than 3 skip parsing, and the bean is reported with its
                        // pay type straight away.
                        listener.resultPayBtn(result, payUp.getPayType());
                    }
                }
            }
        });
    }
}
