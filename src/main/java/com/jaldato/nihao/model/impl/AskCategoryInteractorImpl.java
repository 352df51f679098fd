/*
 * Loads one page of ask categories, ten rows at a time, and reports the result to the listener
 * passed in. The refresh flag is not sent to the server; it is only handed back to
 * onGetAskCategoryError on either kind of failure. destroy cancels any pending requests tagged
 * with this instance.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.AskCategoryBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.AskCategoryInteractor;
import com.jaldato.nihao.model.listener.OnAskCategoryListener;

public class AskCategoryInteractorImpl implements AskCategoryInteractor {

  @Override
  public void getAskCategoryList(int page, final boolean refresh, final OnAskCategoryListener onAskCategoryListener) {

    RequestParams params = new RequestParams();
    params.setPath("askCategory/getAskCategoryList.shtml");
    // The page size is fixed here, so callers choose only the page number.
    params.putParam("rows", 10);
    params.putParam("page", page);

    OkHttpClientManager.postParamsAsync(params, this, AskCategoryBean.class, new OkHttpClientManager.Callback() {
      @Override
      public void onResponse(Object response) {
        handleAskCategoryResult((AskCategoryBean) response);
      }

      @Override
      public void onFailure() {
        if (onAskCategoryListener != null) {
          onAskCategoryListener.onGetAskCategoryError(refresh);
        }
      }

      public void handleAskCategoryResult(AskCategoryBean bean) {
        if (onAskCategoryListener != null) {
          // A non-success code is reported the same way as a network failure, with the same
          // refresh flag.
          if (HttpUtils.isSuccessCode(bean.getCode())) {
            onAskCategoryListener.onGetAskCategorySuccess(bean);
          } else {
            onAskCategoryListener.onGetAskCategoryError(refresh);
          }
        }
      }
    });
  }

  @Override
  public void destroy() {
    OkHttpClientManager.cancelRequest(this);
  }
}
