/*
 * Declares a paged post request by page size, author id and long post time, plus destroy.
 */
package com.jaldato.nihao.presenter;

public interface OtherUserPostPresenter {
    void getPostList(int page, int pageSize, int authorId,long postTime);

    void destroy();
}
