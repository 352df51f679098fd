/*
 * Declares phone registration with a verification code and password, phone-and-password login, and
 * a destroy step, reporting to a listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnRegisterPasswordListener;

public interface RegisterPasswordInteractor {

  void register(String phone, String verifyCode, String password, OnRegisterPasswordListener listener);

  void login(String phone, String password, OnRegisterPasswordListener listener);

  void destroy();
}
