package com.jaldato.nihao.model.listener;

import com.jaldato.nihao.bean.gson.GroupInfoBean;

/**
 * Callbacks for a group's info: fetching it with a GroupInfoBean on success, saving it, and
 * modifying it.
 */
public interface OnGroupsListener {
    void onGetGroupInfoSuccess(GroupInfoBean groupInfoBean);

    void onGetGroupInfoFailed();

    void onSaveGroupInfoSuccess();

    void onSaveGroupInfoFailed();

    void onModifyGroupInfoSuccess();

    void onModifyGroupInfoFailed();
}
