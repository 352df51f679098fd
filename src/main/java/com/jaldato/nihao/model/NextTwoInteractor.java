/*
 * Completes user info from five int values (sex, countryId, age, age_public, start) through a
 * listener, and declares destroy.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnNextTwoFinishListener;

public interface NextTwoInteractor {
    void completeUserInfo(int sex, int countryId, int age,
                          int age_public, int start, OnNextTwoFinishListener onNextTwoFinishListener);
    void destroy();
}
