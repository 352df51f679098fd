/*
 * Declares one parameterless request for verification information.
 */
package com.jaldato.nihao.presenter;

public interface VerificationStatusPresenter {
    void getVerificationInfo();
}
