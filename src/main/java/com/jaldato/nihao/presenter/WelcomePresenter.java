/*
 * Declares a welcome ad request, encryption initialization and destroy, all void and
 * parameterless.
 */
package com.jaldato.nihao.presenter;

public interface WelcomePresenter {

    void getWelcomeAdIndex();

    void initializeEncryption();

    void destroy();
}
