/*
 * Delivers certificate information for verification, or signals that fetching it failed.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.CertificateInfoBean;

public interface VerificationInfoView extends BaseView {
    void getCertificateInfoSuccess(CertificateInfoBean certificateInfo);

    void getCertificateInfoFailure();
}
