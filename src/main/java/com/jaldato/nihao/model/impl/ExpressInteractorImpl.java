/*
 * Submits a parcel-delivery reservation for the signed-in user, built from ExpressParams, and
 * reports the outcome to a listener passed with each call. The form title is sent twice, once raw
 * and once mapped to a numeric sex code. A reply counts as success only when HttpUtils accepts its
 * code. A network failure and a rejected code both give onSubmitFailed, and a null listener
 * silences both.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.ExpressParams;
import com.jaldato.nihao.bean.gson.ExpressBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ExpressInteractor;
import com.jaldato.nihao.model.listener.OnExpressListener;
import com.jaldato.nihao.utils.UserPreferences;

public class ExpressInteractorImpl implements ExpressInteractor {

    @Override
    public void submitExpressInfo(ExpressParams expressParams, final OnExpressListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("expressReservation/addExpressReservation.shtml?");
        // The reservation owner comes from UserPreferences, not from the form.
        requestParams.putParam("er_ci_id", UserPreferences.getCurrentUserId());
        // The title maps to er_people_sex by exact, case-sensitive match: "Mr" gives 1, "Mrs"
        // gives 0, and anything else, including "mr", "Ms" or null, gives 2.
        if ("Mr".equals(expressParams.getTitle())) {
            requestParams.putParam("er_people_sex", 1);
        } else if ("Mrs".equals(expressParams.getTitle())) {
            requestParams.putParam("er_people_sex", 0);
        } else {
            requestParams.putParam("er_people_sex", 2);
        }
        requestParams.putParam("er_phone", expressParams.getPhone());
        requestParams.putParam("er_people_name", expressParams.getName());
        requestParams.putParam("er_mail", expressParams.getEmail());
        requestParams.putParam("er_from_address", expressParams.getOrigin());
        requestParams.putParam("er_from_country", expressParams.getOriginCountry());
        requestParams.putParam("er_send_address", expressParams.getDestination());
        requestParams.putParam("er_send_country", expressParams.getDestinationCountry());
        requestParams.putParam("er_package_weight", expressParams.getWeight());
        requestParams.putParam("er_come_date", expressParams.getDeliveryDate());
        requestParams.putParam("er_get_date", expressParams.getArrivalDate());
        requestParams.putParam("er_remark", expressParams.getRemarks());
        // The raw title is sent as well, so the server receives both the title and its numeric
        // code.
        requestParams.putParam("er_people_title", expressParams.getTitle());

        OkHttpClientManager.postParamsAsync(requestParams, ExpressInteractorImpl.this, ExpressBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                ExpressBean expressBean = (ExpressBean) object;
                handleResult(expressBean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onSubmitFailed();
                }
            }

            public void handleResult(ExpressBean expressBean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(expressBean.getCode())) {
                        listener.onSubmitSucceed();
                    } else {
                        listener.onSubmitFailed();
                    }
                }
            }
        });

    }
}
