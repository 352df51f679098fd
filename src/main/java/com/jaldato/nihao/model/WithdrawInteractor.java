/*
 * Declares a withdrawal to a bank card ID, given the payment password, reporting to a listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnWithdrawListener;

public interface WithdrawInteractor {

  void withdraw(String paymentPassword, int bankCardId, OnWithdrawListener listener);

}
