/*
 * Declares a paged list request taking an int status and a long token, plus destroy.
 */
package com.jaldato.nihao.presenter;

public interface NoReadCommentPresenter {
    void getNoReadCommentList(int page, int status, long token);

    void destroy();
}
