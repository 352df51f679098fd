/*
 * Results of requesting and verifying a check code; only the request success carries a BaseBean,
 * and an already registered number has its own method.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.BaseBean;

public interface CheckCodeView {
     void ongetCheckCodeSuccess(BaseBean baseBean);
     void onGetCheckCodeError();
     void onVerifyCodeSuccess();
     void onVerifyCodeError();
     void numberAlreadyRegistered();
}
