package com.jaldato.nihao.model;

/**
 * eventId is a String here, while other event calls use int ids.
 */
public interface EventGuestInteractor {
    /**
     * 获取参会人员
     * @param eventId
     * @param searchTag
     * @param searchType
     */
    void selGuest(String eventId, String searchTag, int searchType);
}
