package com.jaldato.nihao.model;

/**
 * No method takes a listener. Group ids are Strings, and saveGroupInfo receives the whole group as
 * one String.
 */
public interface GroupsInteractor {
    /**
     * 获取群信息
     * @param organId
     */
    void getGroupInfo(String organId);

    /**
     * 修改群信息
     * @param organId
     * @param organName
     */
    void modifyGroupInfo(String organId, String organName);

    /**
     * 保存群信息本地
     * @param organ
     */
    void saveGroupInfo(String organ);
}
