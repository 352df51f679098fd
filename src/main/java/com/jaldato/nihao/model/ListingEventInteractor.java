package com.jaldato.nihao.model;

/**
 * The token is passed in explicitly. There is no listener.
 */
public interface ListingEventInteractor {
    /**
     * 获取events事件列表
     *
     * @param access_token token
     * @param page 页码
     */
    void get_EventJson(String access_token, int page);
}
