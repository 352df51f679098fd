/*
 * Sends a new merchant's details to the server and reports the result to a listener that is fixed
 * when the instance is built. submitMerchantInfo copies the fields of AddEstablishmentParams, plus
 * the current user ID, into form parameters. It posts them asynchronously and parses the reply as
 * an AddEstablishmentBean. The response path and the failure path both check the listener for
 * null, so with a null listener the result is dropped.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.AddEstablishmentParams;
import com.jaldato.nihao.bean.gson.AddEstablishmentBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.AddEstablishmentInteractor;
import com.jaldato.nihao.model.listener.OnAddEstablishmentSubmitListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class AddEstablishmentInteractorImpl implements AddEstablishmentInteractor {

  /**
   * Every submit call on this instance shares this listener; it may be null, and each callback
   * checks for that before using it.
   */
  final OnAddEstablishmentSubmitListener listener;

  public AddEstablishmentInteractorImpl(OnAddEstablishmentSubmitListener listener) {
    this.listener = listener;
  }

  @Override
  public void submitMerchantInfo(AddEstablishmentParams params) {

    RequestParams submitRequestParams = new RequestParams();
    submitRequestParams.setPath("merchantsTmp/addmerchantsTmp.shtml?");
    submitRequestParams.putParam("mht_ci_id", UserPreferences.getCurrentUserId());
    submitRequestParams.putParam("mht_name", params.getMerchantName());
    submitRequestParams.putParam("mht_address", params.getDetailedAddress());
    submitRequestParams.putParam("mht_city_name", params.getCity_name());
    submitRequestParams.putParam("mht_province_name", params.getProvince_name());
    submitRequestParams.putParam("mht_mhc_id", params.getType_id());
    submitRequestParams.putParam("mht_phone", params.getPhone());
    submitRequestParams.putParam("mht_avg_money", params.getAvg());
    submitRequestParams.putParam("mht_business_time", params.getBusinessTime());
    // All picture IDs go in one picture_id_s value, in whatever form AddEstablishmentParams gives
    // them.
    submitRequestParams.putParam("picture_id_s", params.getPicIds());
    OkHttpClientManager.postParamsAsync(submitRequestParams, this, AddEstablishmentBean.class, new OkHttpClientManager.Callback() {
      @Override
      public void onResponse(Object response) {
        handleAddEstablishmentResult((AddEstablishmentBean) response);
      }

      @Override
      public void onFailure() {
        if (listener != null) {
          listener.onSubmitFailed();
        }
      }

      public void handleAddEstablishmentResult(AddEstablishmentBean bean) {

        // The code is logged before the null check on the listener, so it is logged even when no
        // listener is set.
        MyLog.e("ZJL----->", "ON ADD ESTABLISHMENT RESPONSE CODE :" + bean.getCode());
        if (listener != null) {
          if (HttpUtils.isSuccessCode(bean.getCode())) {
            listener.onSubmitSuccess();
          } else {
            listener.onSubmitFailed();
          }
        }
      }
    });
  }
}
