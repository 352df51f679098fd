/*
 * Declares one call submitting birth year, month, day, height and weight as ints, plus destroy.
 */
package com.jaldato.nihao.presenter;

public interface NextTwoPresenter {
    void completeUserInfo(int yearOfBirth, int monthOfBirth, int dayOfBirth, int height, int weight);

    void destroy();
}
