/*
 * Declares two payment-password calls, confirming a password and setting a new one, each reporting
 * to a listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnResetPassListener;

public interface ResetPayPassInteractor {

  void confirmPass(String password, OnResetPassListener listener);

  void setNewPass(String password, OnResetPassListener listener);

}
