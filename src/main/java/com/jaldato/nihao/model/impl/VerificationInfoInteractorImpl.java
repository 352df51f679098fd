package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.CertificateInfoBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.VerificationInfoInteractor;
import com.jaldato.nihao.model.listener.onVerificationInfoListener;

/**
 * Loads the identity document types offered for verification.
 */
public class VerificationInfoInteractorImpl implements VerificationInfoInteractor {

    @Override
    public void getCertificateInfo(final onVerificationInfoListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.DOCUMENT_TYPE_URL);
        OkHttpClientManager.postParamsAsync(params, this, CertificateInfoBean.class, new OkHttpClientManager.Callback<CertificateInfoBean>() {
            @Override
            public void onResponse(CertificateInfoBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onCertificateInfoSuccess(response);
                } else {
                    listener.onCertificateInfoError();
                }
            }

            @Override
            public void onFailure() {
                listener.onCertificateInfoError();
            }
        });
    }
}
