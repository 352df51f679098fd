/*
 * Declares one method that fetches the question list and takes only a listener.
 */
package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnMyQuestionsListener;

public interface MyQuestionsInteractor {
    void getMyQuestionsListByUserID(OnMyQuestionsListener onMyQuestionsListener);
}
