/*
 * Declares fetching the supported bank cards, with results delivered to the listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnSupportBankCardListener;

public interface SupportBankCardInteractor {

  void getSupportBankCard(OnSupportBankCardListener listener);

}
