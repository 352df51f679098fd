/*
 * Group info fetch, modify and save outcomes; only the fetch success carries a GroupInfoBean.
 */
package com.jaldato.nihao.view;

import com.jaldato.nihao.bean.gson.GroupInfoBean;

public interface GroupsView {
    void onGetGroupInfoSuccess(GroupInfoBean groupInfoBean);
    void onGetGroupInfoFailed();
    void onModifyGroupInfoSuccess();
    void onModifyGroupInfoFailed();
    void onSaveGroupInfoSuccess();
    void onSaveGroupInfoFailed();
}
