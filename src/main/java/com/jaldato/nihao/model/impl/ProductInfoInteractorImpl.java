/*
 * Sends product, quick-order, phone-recharge and order-status requests, and turns each
 * asynchronous reply into a call on an OnProductInfoListener. Each public method builds a
 * RequestParams, tags the request with this interactor, and passes a static nested callback that
 * holds the listener. destroy() cancels whatever is still pending under that tag. Quick-order
 * replies for payType "3" also have their payment info string parsed as XML to pull out a prepay
 * id before success is reported.
 */
package com.jaldato.nihao.model.impl;

import android.util.Xml;

import com.jaldato.nihao.bean.gson.CheckRechargeBean;
import com.jaldato.nihao.bean.gson.ProductInfoBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ProductInfoInteractor;
import com.jaldato.nihao.model.listener.OnProductInfoListener;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProductInfoInteractorImpl implements ProductInfoInteractor {

    /**
     * Asks for the products tied to businessAction; ProductCallback turns the reply into
     * getProductSuccess or getProductError.
     */
    @Override
    public void getProduct(String businessAction, final OnProductInfoListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("product/info/getProductInfoListByBusiness.shtml");
        params.putParam("businessAction", businessAction);

        OkHttpClientManager.postParamsAsync(params, ProductInfoInteractorImpl.this, ProductInfoBean.class, new ProductCallback(this, listener));
    }

    @Override
    public void destroy() {
        // Every request in this class passes this instance as its tag, so this one call cancels
        // all of them that are still in flight.
        OkHttpClientManager.cancelRequest(this);
    }

    /**
     * Places an order for one product; payType is sent with the request and also kept in the
     * callback, so the reply is handled the same way the request was built.
     */
    @Override
    public void quickOrder(int piId, int odPiCount, String piParam, String oiIntroduction, final String payType, final OnProductInfoListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("order/quickOrder.shtml");
        params.putParam("pi_id", piId);
        params.putParam("od_pi_count", odPiCount);
        params.putParam("pi_param", piParam);
        params.putParam("oi_introduction", oiIntroduction);
        params.putParam("oi_source", "10");
        new UserPreferences();
        // The user id comes from the static getter, so the UserPreferences instance made on the
        // line above is not what supplies it.
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("payType", payType);
        // The same "3" check is repeated in QuickOrderCallback; only for this payType are the
        // local Wi-Fi IP sent and the reply parsed as XML, so the two checks must change together.
        if ("3".equals(payType)) {
            params.putParam("spbill_create_ip", Utils.getWifiIpAddress());
        }
        OkHttpClientManager.postParamsAsync(params, ProductInfoInteractorImpl.this, QuickOrderBean.class, new QuickOrderCallback(this, listener, payType));
    }

    @Override
    public void checkPhone(String phone, String type, final OnProductInfoListener listener) {
        RequestParams params = new RequestParams();
        // Unlike the other requests, this one is given a full address through setPathAndType
        // rather than a relative path; the type argument is sent under the key cardnum.
        params.setPathAndType("http://www.service.example/contact/juhe/checkPrepaidRecharge.shtml", 0);
        params.putParam("phone", phone);
        params.putParam("cardnum", type);
        OkHttpClientManager.postParamsAsync(params, ProductInfoInteractorImpl.this, CheckRechargeBean.class, new CheckPhoneCallback(this, listener));
    }

    /**
     * Reuses QuickOrderBean as the reply type, so the order status comes back in the same shape as
     * a quick-order result.
     */
    @Override
    public void checkOrderType(String orderNo, final OnProductInfoListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("order/checkOrderType.shtml");
        params.putParam("orderNo", orderNo);
        OkHttpClientManager.postParamsAsync(params, ProductInfoInteractorImpl.this, QuickOrderBean.class, new CheckOrderCallback(this, listener));
    }

    /**
     * Keeps the interactor and listener only for this one product request; a null listener makes
     * every outcome a no-op.
     */
    static class ProductCallback implements OkHttpClientManager.Callback {
        final ProductInfoInteractorImpl interactor;
        final OnProductInfoListener listener;

        ProductCallback(ProductInfoInteractorImpl interactor, OnProductInfoListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override
        public void onFailure() {
            if(listener != null)
                listener.networkError();
        }

        @Override
        public void onResponse(Object obj) {
            handleProductInfo((ProductInfoBean)obj);
        }

        /**
         * Only a code accepted by HttpUtils.isSuccessCode counts as success; any other code, even
         * in a well-formed reply, goes to getProductError.
         */
        public void handleProductInfo(ProductInfoBean bean) {
            if(listener != null) {
                if(HttpUtils.isSuccessCode(bean.getCode()))
                    listener.getProductSuccess(bean);
                else
                    listener.getProductError();
            }
        }
    }

    /**
     * Carries the payType of the request so the reply can be checked for the XML-specific
     * handling.
     */
    static class QuickOrderCallback implements OkHttpClientManager.Callback {
        final ProductInfoInteractorImpl interactor;
        final OnProductInfoListener listener;

        final String payType;

        QuickOrderCallback(ProductInfoInteractorImpl interactor, OnProductInfoListener listener, String payType) {
            this.interactor = interactor;
            this.listener = listener;
            this.payType = payType;
        }

        @Override
        public void onFailure() {
            if(listener != null)
                listener.networkError();
        }

        @Override
        public void onResponse(Object obj) {
            handleQuickOrder((QuickOrderBean)obj);
        }

        /**
         * A failing code always goes to quickOrderError. For payType "3" a success code is not
         * enough: the embedded XML must also hold a prepay_id before quickOrderSuccess fires.
         */
        public void handleQuickOrder(QuickOrderBean bean) {
            if(listener != null) {
                if(HttpUtils.isSuccessCode(bean.getCode())) {
                    if("3".equals(payType)) {
                        int eventType;
                        XmlPullParser parser = Xml.newPullParser();
                        // The payment info string from the result is turned into a byte stream for
                        // the pull parser.
                        ByteArrayInputStream stream = new ByteArrayInputStream(bean.getResult().getWeixinpayInfo().getBytes());
                        try {
                            parser.setInput(stream, "utf-8");
                            eventType = parser.getEventType();
                            boolean finished = false;
                            // Walks start tags until the document ends or a decision has been
                            // made; finished makes sure the listener hears at most one outcome
                            // from the loop.
                            while(eventType != XmlPullParser.END_DOCUMENT && !finished) {
                                switch(eventType) {
                                    case XmlPullParser.START_TAG:
                                        String tagName = parser.getName();
                                        // A return_code other than "SUCCESS" ends the scan with an
                                        // error, while "SUCCESS" just lets the scan go on looking
                                        // for prepay_id.
                                        if(tagName.equalsIgnoreCase("return_code")) {
                                            String returnCode = parser.nextText();
                                            if(!"SUCCESS".equals(returnCode)) {
                                                listener.quickOrderError();
                                                finished = true;
                                            }
                                        } else if(tagName.equalsIgnoreCase("prepay_id")) {
                                            // The id is written into the bean before
                                            // quickOrderSuccess, so the listener reads it from the
                                            // bean. For example,
                                            // <xml><return_code>SUCCESS</return_code><prepay_id>abc</prepay_id></xml>
                                            // stores "abc" and reports success.
                                            String prepayId = parser.nextText();
                                            bean.getResult().setWeixinPrepay_id(prepayId);
                                            listener.quickOrderSuccess(bean, payType);
                                            finished = true;
                                        }
                                        break;

                                    default:
                                        break;
                                }
                                // nextText has already moved the parser onto the end tag, so
                                // next() moves on to the following element.
                                eventType = parser.next();
                            }
                            // Reaching the end with no prepay_id is an error; for example, XML
                            // holding only <return_code>SUCCESS</return_code> ends here.
                            if(!finished)
                                listener.quickOrderError();
                        } catch(XmlPullParserException e) {
                            e.printStackTrace();
                        } catch(IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every other payType passes the bean through unchanged once its code is a
                        // success.
                        listener.quickOrderSuccess(bean, payType);
                    }
                } else {
                    listener.quickOrderError();
                }
            }
        }
    }

    /**
     * Handles the phone check; there is no separate failure path for a bad server code.
     */
    static class CheckPhoneCallback implements OkHttpClientManager.Callback {
        final ProductInfoInteractorImpl interactor;
        final OnProductInfoListener listener;

        CheckPhoneCallback(ProductInfoInteractorImpl interactor, OnProductInfoListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override
        public void onFailure() {
            if(listener != null)
                listener.networkError();
        }

        @Override
        public void onResponse(Object obj) {
            handleCheckRecharge((CheckRechargeBean)obj);
        }

        /**
         * Passes on any non-null bean whatever its code, so the listener must judge the result
         * itself; a null bean produces no callback.
         */
        public void handleCheckRecharge(CheckRechargeBean bean) {
            if(listener != null && bean != null)
                listener.checkPhoneSuccess(bean);
        }
    }

    static class CheckOrderCallback implements OkHttpClientManager.Callback {
        final ProductInfoInteractorImpl interactor;
        final OnProductInfoListener listener;

        CheckOrderCallback(ProductInfoInteractorImpl interactor, OnProductInfoListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override
        public void onFailure() {
            if(listener != null)
                listener.networkError();
        }

        @Override
        public void onResponse(Object obj) {
            handleCheckOrder((QuickOrderBean)obj);
        }

        /**
         * Like the phone check, forwards the bean without looking at its code; a null bean or
         * listener means no callback.
         */
        public void handleCheckOrder(QuickOrderBean bean) {
            if(listener != null && bean != null)
                listener.checkOrderSuccess(bean);
        }
    }
}
