/*
 * Single operation upGuest taking a key, a value and the current id.
 */
package com.jaldato.nihao.presenter;

/**
 * 包名    com.jaldato.nihao.presenter
 */
public interface EvetnGuestPresenter {
    void upGuest(String key, String value, int currentID);
}
