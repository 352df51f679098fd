/*
 * Gets a group's info, modifies its description, and saves a description.
 */
package com.jaldato.nihao.presenter;

public interface GroupsPresenter {
     void getGroupInfo(String groupId);
     void modifyGroupInfo(String groupId ,String groupDescription);
     void saveGroupInfo(String description);

}
