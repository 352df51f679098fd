/*
 * Declares one call taking a list of Integer ids to follow, plus destroy.
 */
package com.jaldato.nihao.presenter;

import java.util.List;

public interface NextThreePresenter {
    void followFriends(List<Integer> followList);

    void destroy();
}
