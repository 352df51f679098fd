/*
 * Looks up bank details for a card number from an external card-info service, and separately adds
 * a bank card for the current user on the app server. Both calls post asynchronously through
 * OkHttpClientManager with a result bean class, then cast the parsed reply and map it onto the
 * listener's outcomes. A transport failure in either call goes to the matching fail method.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BankCardInfoBean;
import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.AddBankCardInteractor;
import com.jaldato.nihao.model.listener.OnAddBankCardListener;
import com.jaldato.nihao.utils.UserPreferences;

public class AddBankCardInteractorImpl implements AddBankCardInteractor {

  @Override
  public void getBankInfoByCardNum(String cardNum,final OnAddBankCardListener listener) {

    RequestParams bankCardParam = new RequestParams();
    // This is an absolute URL, unlike the relative server path in addBankCard, so the request goes
    // to a separate service and carries its own apikey header.
    bankCardParam.setPath("http://apis.baidu.com/datatiny/cardinfo/cardinfo");
    bankCardParam.putParam("cardnum",cardNum);
    bankCardParam.addHeader("apikey", "YOUR_API_KEY");

    OkHttpClientManager.postParamsAsync(bankCardParam, this, BankCardInfoBean.class,
        new OkHttpClientManager.Callback() {

          @Override
          public void onResponse(Object response) {
            handleBankCardInfo((BankCardInfoBean) response);
          }

          @Override
          public void onFailure() {
            listener.getBankCardInfoFail();
          }

          public void handleBankCardInfo(BankCardInfoBean bean) {
            // This service reports success as status 1 rather than through the code checked by
            // HttpUtils.isSuccessCode; any other status, such as 0, is passed on as a failure.
            if (bean.getStatus() == 1) {
              listener.getBankCardInfoSuccess(bean);
            } else {
              listener.getBankCardInfoFail();
            }
          }
        });

  }

  @Override
  public void addBankCard(String realName, String cardNum, String cardBankName, String cardPhoneNum , final OnAddBankCardListener listener) {

    RequestParams addBankRequestParams = new RequestParams();
    addBankRequestParams.setPath("customerBankcard/addBankCard.shtml");
    addBankRequestParams.putParam("cbk_ci_id", UserPreferences.getCurrentUserId());
    addBankRequestParams.putParam("cbk_card_holder_name", realName);
    addBankRequestParams.putParam("cbk_card_no", cardNum);
    addBankRequestParams.putParam("cbk_card_type", cardBankName);
    addBankRequestParams.putParam("cbk_reserved_phone", cardPhoneNum);

    OkHttpClientManager.postParamsAsync(addBankRequestParams, this, BaseBean.class, new OkHttpClientManager.Callback() {
      @Override
      public void onResponse(Object response) {
        handleAddBankCardResult((BaseBean) response);
      }

      @Override
      public void onFailure() {
        listener.addBankCardFail();
      }

      public void handleAddBankCardResult(BaseBean baseBean) {
          // Success is tested first; code "101" is then treated as a card that was already added,
          // and any other code falls through to addBankCardFail.
          if(HttpUtils.isSuccessCode(baseBean.getCode())){
            listener.addBankCardSuccess();
          }else if (baseBean.getCode().equals("101")){
            listener.addCardRepeatly();
          }else {
            listener.addBankCardFail();
          }
      }
    });
  }
}
