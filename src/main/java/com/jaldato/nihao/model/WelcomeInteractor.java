/*
 * Declares a welcome ad index fetch that takes no listener, plus destroy.
 */
package com.jaldato.nihao.model;

public interface WelcomeInteractor {

  void getWelcomeAdIndex();

  void destroy();
}
