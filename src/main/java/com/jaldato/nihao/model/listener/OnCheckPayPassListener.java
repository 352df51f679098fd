/*
 * Three outcomes of a pay password check: correct, wrong, or a network error.
 */
package com.jaldato.nihao.model.listener;

public interface OnCheckPayPassListener {
    void correctPayPass();
    void wrongPayPass();
    void netError();
}
