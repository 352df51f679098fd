/*
 * Declares a paged request filtered by an int status with a long token, plus destroy.
 */
package com.jaldato.nihao.presenter;

public interface NoReadAskCommentPresenter {
    void getNoReadAskCommentList(int page, int status, long token);

    void destroy();
}
