/*
 * Submits an insurance record to the server. UpInSurance copies the fields of an InsuranceBean,
 * plus the signed-in user's id, into a POST request. The outcome reaches the listener given to the
 * constructor, and only through its two callbacks.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.InsuranceBean;
import com.jaldato.nihao.bean.gson.ListingEventBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.InsuranceInteractor;
import com.jaldato.nihao.model.listener.OnInsranceListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class InsuranceInteractorImpl implements InsuranceInteractor {

    /**
     * Receives every outcome of UpInSurance. The callbacks call it without a null check, so it
     * must be non-null by the time a reply or failure arrives.
     */
    OnInsranceListener listener;
    public InsuranceInteractorImpl(OnInsranceListener listener){
        this.listener=listener;
    }

    @Override
    public void UpInSurance(InsuranceBean insuranceBean) {

        RequestParams requestBean=new RequestParams();
        requestBean.setPath("insuranceRecord/addInsuranceRecord.shtml");
        requestBean.putParam("ir_phone",insuranceBean.getPhone());
        requestBean.putParam("ir_email",insuranceBean.getEmail());
        requestBean.putParam("ir_coverage_options",insuranceBean.getOptions());
        requestBean.putParam("ir_name",insuranceBean.getName());
        // The user id is read from UserPreferences when the request is built, not taken from the
        // bean, so the record is tied to whoever is signed in at that moment.
        requestBean.putParam("ir_ci_id", UserPreferences.getCurrentUserId());
        requestBean.putParam("ir_area_of_coverage",insuranceBean.getArea());
        requestBean.putParam("ir_sex",insuranceBean.getTitle());
        requestBean.putParam("ir_birthday",insuranceBean.getBirthday());
        requestBean.putParam("ir_city",insuranceBean.getCity());
        MyLog.e("InsuranceBean--->",insuranceBean.toString());
        // A success code reaches subInsuranceSuccess; an error code, or a transport or parse
        // failure, reaches subInsuranceError.
        OkHttpClientManager.postParamsAsync(requestBean,this, ListingEventBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                // The raw Callback hands over a plain Object. The cast relies on
                // ListingEventBean.class, which was passed to postParamsAsync as the type to parse
                // into.
                ListingEventBean bean = (ListingEventBean) object;
                handleResponse(bean);
            }
            @Override
            public void onFailure() {
                listener.subInsuranceError();
            }

            public void handleResponse(ListingEventBean bean) {
                // The code is turned into its text form because isSuccessCode is called with a
                // String here. Which codes count as success is decided inside isSuccessCode.
                if (HttpUtils.isSuccessCode(String.valueOf(bean.getCode()))) {
                    listener.subInsuranceSuccess();
                } else {
                    listener.subInsuranceError();
                }
            }
        });
    }
}
