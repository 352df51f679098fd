/*
 * Looks up utility-payment options for a region and queries an account's outstanding bill, each
 * through one asynchronous POST. Each reply goes to the OnServletListener given at construction.
 * getPayType fetches recharge types and getcompany fetches recharge companies for a province and
 * city; getcompany also filters by type. selBol sends the account, company name and id, payment
 * mode and region to the owe query.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.PayTypeBean;
import com.jaldato.nihao.bean.gson.PayUtilsBean;
import com.jaldato.nihao.bean.gson.ServiceAccountBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ServletInteractor;
import com.jaldato.nihao.model.listener.OnServletListener;

public class ServletInteractorImpl implements ServletInteractor {
    /**
     * Set once in the constructor; all three dispatch methods call it without a null check.
     */
    OnServletListener listener;
    public ServletInteractorImpl(OnServletListener listener){
        this.listener = listener;
    }
    @Override
    public void getPayType(String cityid,String provinceid) {
        RequestParams requestParams = new RequestParams();
        // Built with setPathAndType and a second argument of 1, as are the other two requests
        // here, rather than with plain setPath.
        requestParams.setPathAndType("nihaocontact/baiduApixlife/recharge_type.shtml",1);
        requestParams.putParam("provid",provinceid);
        requestParams.putParam("cityid",cityid);
        OkHttpClientManager.postParamsAsync(requestParams,this, PayTypeBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                dispatchPayTypeResult((PayTypeBean) result);
            }

            @Override
            public void onFailure() {

            }

            // A Code of 9999 becomes onPayType(null), and any other code passes the bean through,
            // so the listener must treat null as the failure signal.
            public void dispatchPayTypeResult(PayTypeBean result) {
                if (result.Code != 9999) {
                    listener.onPayType(result);
                } else {
                    listener.onPayType(null);
                }
            }
        });
    }

    @Override
    public void getcompany(String cityid, String provinceid,String type) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPathAndType("nihaocontact/baiduApixlife/recharge_company.shtml",1);
        requestParams.putParam("provid",provinceid);
        requestParams.putParam("cityid",cityid);
        requestParams.putParam("type",type);
        OkHttpClientManager.postParamsAsync(requestParams,this, PayUtilsBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                dispatchMoneyTypeResult((PayUtilsBean) result);
            }

            @Override
            public void onFailure() {

            }

            // Applies the same 9999 rule as dispatchPayTypeResult, delivering to onMoenyType.
            public void dispatchMoneyTypeResult(PayUtilsBean result) {
                if (result.Code != 9999) {
                    listener.onMoenyType(result);
                } else {
                    listener.onMoenyType(null);
                }
            }
        });
    }

    @Override
    public void selBol(String account,String corpname, String type, String paymodeid, String cityid,String corpid, String provid) {
       RequestParams requestParams = new RequestParams();
        requestParams.setPathAndType("nihaocontact/baiduApixlife/query_owe.shtml",1);
        requestParams.putParam("account",account);
        requestParams.putParam("corpname",corpname);
        requestParams.putParam("type",type);
        requestParams.putParam("paymodeid",paymodeid);
        requestParams.putParam("cityid",cityid);
        requestParams.putParam("corpid",corpid);
        requestParams.putParam("provid",provid);
        OkHttpClientManager.postParamsAsync(requestParams,this, ServiceAccountBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                dispatchServiceAccountResult((ServiceAccountBean)result);
            }

            @Override
            public void onFailure() {

            }

            // Unlike the other two replies, the bean goes to out without any code check, so the
            // listener has to inspect it itself.
            public void dispatchServiceAccountResult(ServiceAccountBean result){
                listener.out(result);
            }
        });
    }
}
