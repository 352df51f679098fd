package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.ModifyGroupInfoBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;

/**
 * Modify callback. Failure and non-success codes both go to onModifyGroupInfoFailed.
 */
class GroupsInteractorImpl$2 implements OkHttpClientManager.Callback {
    final GroupsInteractorImpl interactor;

    GroupsInteractorImpl$2(GroupsInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onResponse(Object response) {
        handleModifyGroup((ModifyGroupInfoBean) response);
    }

    @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
    public void onFailure() {
        if (this.interactor.listener != null) {
            this.interactor.listener.onModifyGroupInfoFailed();
        }
    }

    /**
     * The listener is read from the interactor at response time, so a null listener then means no
     * callback.
     */
    public void handleModifyGroup(ModifyGroupInfoBean response) {
        if (HttpUtils.isSuccessCode(response.getCode())) {
            if (this.interactor.listener != null) {
                this.interactor.listener.onModifyGroupInfoSuccess();
            }
        } else if (this.interactor.listener != null) {
            this.interactor.listener.onModifyGroupInfoFailed();
        }
    }
}
