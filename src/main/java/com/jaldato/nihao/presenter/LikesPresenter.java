/*
 * Fetches a likes list by type and load type from a query time, with destory.
 */
package com.jaldato.nihao.presenter;

public interface LikesPresenter {

    void getLikesList(int _type, int loadType, long query_time);

    void destory();

}
