/*
 * Gets listing details and an activity list by code and type, and calls quxiaoDeatails by id and
 * type.
 */
package com.jaldato.nihao.presenter;

public interface ListingDetailsPresenter {
    void getDetailsMessage(int code, int type);

    void getGather(int code, int type);//活动列表

    void quxiaoDeatails(int id, int type);//取消
}
