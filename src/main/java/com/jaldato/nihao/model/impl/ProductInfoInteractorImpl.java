package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.CheckRechargeBean;
import com.jaldato.nihao.bean.gson.ProductInfoBean;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ProductInfoInteractor;
import com.jaldato.nihao.model.listener.OnProductInfoListener;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

public class ProductInfoInteractorImpl implements ProductInfoInteractor {

    @Override
    public void getProduct(String businessAction, final OnProductInfoListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("product/info/getProductInfoListByBusiness.shtml");
        params.putParam("businessAction", businessAction);

        OkHttpClientManager.postParamsAsync(params, ProductInfoInteractorImpl.this, ProductInfoBean.class, new ProductInfoInteractorImpl$1(this, listener));
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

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
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("payType", payType);
        if ("3".equals(payType)) {
            params.putParam("spbill_create_ip", Utils.getWifiIpAddress());
        }
        OkHttpClientManager.postParamsAsync(params, ProductInfoInteractorImpl.this, QuickOrderBean.class, new ProductInfoInteractorImpl$2(this, listener, payType));
    }

    @Override
    public void checkPhone(String phone, String type, final OnProductInfoListener listener) {
        RequestParams params = new RequestParams();
        params.setPathAndType("http://www.service.example/contact/juhe/checkPrepaidRecharge.shtml", 0);
        params.putParam("phone", phone);
        params.putParam("cardnum", type);
        OkHttpClientManager.postParamsAsync(params, ProductInfoInteractorImpl.this, CheckRechargeBean.class, new ProductInfoInteractorImpl$3(this, listener));
    }

    @Override
    public void checkOrderType(String orderNo, final OnProductInfoListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("order/checkOrderType.shtml");
        params.putParam("orderNo", orderNo);
        OkHttpClientManager.postParamsAsync(params, ProductInfoInteractorImpl.this, QuickOrderBean.class, new ProductInfoInteractorImpl$4(this, listener));
    }
}
