package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.MessageGroupInfo;
import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;

/**
 * Caches a group's header image locally and then notifies the listener.
 */
class GroupsInteractorImpl$3 implements OkHttpClientManager.Callback {
    final GroupsInteractorImpl interactor;
    final String groupId;

    GroupsInteractorImpl$3(GroupsInteractorImpl interactor, String groupId) {
        this.interactor = interactor;
        this.groupId = groupId;
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onResponse(Object response) {
        handleGroupInfo((GroupInfoBean) response);
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onFailure() {
        if (this.interactor.listener != null) {
            this.interactor.listener.onGetGroupInfoFailed();
        }
    }

    /**
     * The listener hears of success only after the header URL is stored for groupId.
     */
    public void handleGroupInfo(GroupInfoBean response) {
        if (HttpUtils.isSuccessCode(response.getCode())) {
            // A success code with an empty header image writes nothing and calls neither callback.
            if (!TextUtils.isEmpty(response.getResult().getCg_headimg())) {
                MessageGroupInfo groupInfo = new MessageGroupInfo();
                groupInfo.setGroupId(this.groupId);
                groupInfo.setHeaderImgUrl(response.getResult().getCg_headimg());
                // updateAll returns the number of rows changed for groupId. 0 means no cached row
                // exists, so save() inserts one.
                if (groupInfo.updateAll("groupId = ?", this.groupId) <= 0) {
                    groupInfo.save();
                }
                if (this.interactor.listener != null) {
                    this.interactor.listener.onGetGroupInfoSuccess(response);
                }
            }
        } else if (this.interactor.listener != null) {
            this.interactor.listener.onGetGroupInfoFailed();
        }
    }
}
