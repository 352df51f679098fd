package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.OnPeopleYouMayKnowListener;

/**
 * searchType is a String holding 0 people, 1 logs, or 2 photos. Coordinates are Strings too, while
 * adCode is an int.
 */
public interface PeopleYouMayKnowInteractor {
    /**
     * 通过日志或者照片发现可能感兴趣的人
     * @param searchTag 搜索关键字
     * @param page 页码
     * @param pageSize 每页人数
     * @param searchType 0相关人员 1日志 2照片
     * @param adCode 城市ID
     * @param longitude 经度
     * @param latitude 纬度
     * @param listener
     */
    void getPeopleList(String searchTag, int page, int pageSize, String searchType, int adCode, String longitude, String latitude, OnPeopleYouMayKnowListener listener);
    /**
     * Release point for this instance.
     */
    void destroy();
}
