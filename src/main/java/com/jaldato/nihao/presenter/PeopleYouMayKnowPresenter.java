/*
 * Declares one paged list request filtered by city, int gender, keyword and a time string.
 */
package com.jaldato.nihao.presenter;

public interface PeopleYouMayKnowPresenter {
    void getPeoplyList(boolean isNew, int page, String city, int gender, String keyword, String _time);
}
