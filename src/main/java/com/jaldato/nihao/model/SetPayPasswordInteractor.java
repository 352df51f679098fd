/*
 * Declares setting a payment password for a user ID, reporting to a listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnSetPayPasswordListener;

public interface SetPayPasswordInteractor {

  void setPayPassword(String userId, OnSetPayPasswordListener listener);

}
