/*
 * Callbacks delivering certificate info as a CertificateInfoBean, or an error carrying no detail.
 */
package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.CertificateInfoBean;

public interface onVerificationInfoListener {
    void onCertificateInfoSuccess(CertificateInfoBean certificateInfoBean);

    void onCertificateInfoError();
}
