/*
 * Follows several users at once from a list of integer ids, and declares destroy.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnNextThreeListener;

import java.util.List;

public interface NextThreeInteractor {
    void followFriends(List<Integer> userId, OnNextThreeListener onNextThreeListener);
    void destroy();
}
