/*
 * Requests a paged comment list filtered by a keyword, with no listener.
 */
package com.jaldato.nihao.model;

public interface LatestCommentInteractor {
    void requestLatestComment(int page, int size, String keyword);
}
