/*
 * Sends wallet-related POST requests through OkHttpClientManager and turns each asynchronous reply
 * into a callback on the OnGetMyWalletListener passed in. getUserAcount fetches account info, and
 * checkOrderType queries an order's state. makeOrder creates a recharge order; for pay type 3 it
 * must also pull a WeChat prepay_id out of XML in the reply before it reports success. Each call
 * builds its own RequestParams, keeps no state between calls, and tags its request with this
 * instance.
 */
package com.jaldato.nihao.model.impl;

import android.util.Xml;

import com.jaldato.nihao.bean.gson.GetMyWalletBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.MyWalletInteractor;
import com.jaldato.nihao.model.listener.OnGetMyWalletListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyWalletInteractorImpl implements MyWalletInteractor {
    @Override
    public void getUserAcount(int ci_id, int ai_type, OnGetMyWalletListener listener) {
        RequestParams p = new RequestParams();
        p.setPath("accountInfo/getAccountInfo.shtml");
        p.putParam("ci_id", ci_id);
        p.putParam("ai_type", ai_type);

        OkHttpClientManager.postParamsAsync(p, this, GetMyWalletBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBean((GetMyWalletBean) response);
            }

            @Override
            public void onFailure() {
                listener.getMyWalletFail();
            }

            public void handleBean(GetMyWalletBean getMyWalletBean) {
                // A success code hands the whole bean to the listener, while any other code and a
                // transport failure both end in getMyWalletFail, so the listener cannot tell the
                // two apart.
                if (HttpUtils.isSuccessCode(getMyWalletBean.getCode())) {
                    listener.getMyWalletSuccess(getMyWalletBean);
                } else {
                    listener.getMyWalletFail();
                }
            }
        });
    }

    @Override
    public void makeOrder(String oi_source, int ci_id, String pi_fee, int payType, OnGetMyWalletListener listener) {
        // oi_source and pi_fee are sent as the strings given, and payType is both sent to the
        // server and used below to choose how the reply is handled.
        RequestParams p = new RequestParams();
        p.setPath("rechargeOrder/rechargeBankOrder.shtml");
        p.putParam("oi_source", oi_source);
        p.putParam("ci_id", ci_id);
        p.putParam("pi_fee", pi_fee);
        p.putParam("payType", payType);
        OkHttpClientManager.postParamsAsync(p, this, QuickOrderBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleOrder((QuickOrderBean) response);
            }

            @Override
            public void onFailure() {
                listener.makeQuickOrderFail();
            }

            public void handleOrder(QuickOrderBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        // Pay type 3 (WeChat pay) needs a prepay_id from the XML in weixinpayInfo
                        // before success is reported, while every other pay type succeeds on the
                        // response code alone.
                        if (3 == payType) {//微信支付
                            boolean prepay_id_got = false;//用来标示是否已经解析到微信的prepay_id或已失败，已经结束就无需再继续
                            XmlPullParser xmlPullParser = Xml.newPullParser();
                            // The XML string is turned into bytes, and the parser is told those
                            // bytes are UTF-8.
                            ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(bean.getResult().getWeixinpayInfo().getBytes());
                            try {
                                xmlPullParser.setInput(tInputStringStream, "utf-8");
                                int eventType = xmlPullParser.getEventType();
                                // The loop stops at the first deciding tag: either a non-SUCCESS
                                // return_code or a prepay_id. Tag order in the XML matters, so a
                                // prepay_id that comes before return_code is reported as success.
                                // If neither tag appears, the order is reported failed; if parsing
                                // throws, the listener gets no callback.
                                while (eventType != XmlPullParser.END_DOCUMENT && !prepay_id_got) {
                                    switch (eventType) {
                                        case XmlPullParser.START_TAG:
                                            String nodeName = xmlPullParser.getName();
                                            if (nodeName.equalsIgnoreCase("return_code")) {
                                                String result = xmlPullParser.nextText();
                                                if (!"SUCCESS".equals(result)) {
                                                    listener.makeQuickOrderFail();
                                                    prepay_id_got = true;
                                                }
                                                // This break leaves only the switch, so a SUCCESS
                                                // return_code lets the loop go on looking for
                                                // prepay_id.
                                                break;
                                            }
                                            if (nodeName.equalsIgnoreCase("prepay_id")) {
                                                String prepay_id = xmlPullParser.nextText();
                                                // The prepay_id is written into the bean's result
                                                // before the callback, so the listener reads it from
                                                // the same bean. For example, a reply with
                                                // return_code SUCCESS and then prepay_id P ends with
                                                // weixinPrepay_id set to P and a call to
                                                // makeQuickOrderSuccess(bean, 3).
                                                bean.getResult().setWeixinPrepay_id(prepay_id);
                                                listener.makeQuickOrderSuccess(bean, payType);
                                                prepay_id_got = true;
                                            }
                                            break;
                                    }
                                    // nextText leaves the parser on the end tag, so next() moves
                                    // on to the following event.
                                    eventType = xmlPullParser.next();
                                }
                                if (!prepay_id_got) {
                                    listener.makeQuickOrderFail();
                                }
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            listener.makeQuickOrderSuccess(bean, payType);
                        }
                    } else {
                        listener.makeQuickOrderFail();
                    }
                }
            }
        });
    }

    @Override
    public void checkOrderType(String orderNo, OnGetMyWalletListener listener) {
        RequestParams p = new RequestParams();
        p.setPath("order/checkOrderType.shtml");
        p.putParam("orderNo", orderNo);
        OkHttpClientManager.postParamsAsync(p, this, QuickOrderBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleOrder((QuickOrderBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.networkError();
                }
            }

            // The bean is passed on whatever its code, so checkOrderSuccess must read the code
            // itself. A null bean yields no callback, and a transport failure becomes networkError
            // instead.
            public void handleOrder(QuickOrderBean quickOrderBean) {
                if (listener != null && quickOrderBean != null) {
                    listener.checkOrderSuccess(quickOrderBean);
                }
            }
        });
    }
}
