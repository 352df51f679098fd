/*
 * Declares a single parameterless void request, so any result must reach callers another way.
 */
package com.jaldato.nihao.presenter;

public interface MyQuestionsPresenter {
    void getMyQuestionsList();
}
