/*
 * Declares translating text using from and to strings through a listener, plus destroy.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnTranslateListener;

public interface TranslateInteractor {

  void translateQuery(String original, String from, String to, OnTranslateListener listener);

  void destroy();

}
