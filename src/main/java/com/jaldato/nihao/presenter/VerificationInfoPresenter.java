/*
 * Declares one parameterless request for certificate information.
 */
package com.jaldato.nihao.presenter;

public interface VerificationInfoPresenter {
    void getCertificateInfo();
}
