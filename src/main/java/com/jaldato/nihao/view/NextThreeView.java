/*
 * Follow outcome with success and error, carrying no data.
 */
package com.jaldato.nihao.view;

public interface NextThreeView {

    void followSuccess();
    void followError();
}
