package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;

/**
 * Save callback. Failure and non-success codes both go to onSaveGroupInfoFailed.
 */
class GroupsInteractorImpl$1 implements OkHttpClientManager.Callback {
    final GroupsInteractorImpl interactor;

    GroupsInteractorImpl$1(GroupsInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onResponse(Object response) {
        handleSaveGroup((GroupInfoBean) response);
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onFailure() {
        if (this.interactor.listener != null) {
            this.interactor.listener.onSaveGroupInfoFailed();
        }
    }

    /**
     * The listener is read from the interactor at response time, so a null listener then means no
     * callback.
     */
    public void handleSaveGroup(GroupInfoBean response) {
        if (HttpUtils.isSuccessCode(response.getCode())) {
            if (this.interactor.listener != null) {
                this.interactor.listener.onSaveGroupInfoSuccess();
            }
        } else if (this.interactor.listener != null) {
            this.interactor.listener.onSaveGroupInfoFailed();
        }
    }
}
