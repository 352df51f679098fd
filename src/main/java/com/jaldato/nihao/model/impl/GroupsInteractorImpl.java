/*
 * Creates, updates and fetches a group's server-side record keyed by its cg_3d_no id, and copies a
 * fetched head image URL into the local MessageGroupInfo table. The listener is fixed at
 * construction and stored in a package-private field. The three callbacks read it through the
 * interactor when the reply arrives, not when the request is sent, and check it for null each
 * time. This class has no destroy, and its methods take no per-call listener.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.MessageGroupInfo;
import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.bean.gson.ModifyGroupInfoBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.GroupsInteractor;
import com.jaldato.nihao.model.listener.OnGroupsListener;
import com.jaldato.nihao.utils.UserPreferences;

public class GroupsInteractorImpl implements GroupsInteractor {

    /**
     * All three callbacks share this field through their interactor reference. If it is null,
     * every result is dropped.
     */
    OnGroupsListener listener;

    public GroupsInteractorImpl(OnGroupsListener onGroupsListener) {
        listener = onGroupsListener;
    }

    @Override
    public void saveGroupInfo(String groupId) {
        RequestParams params = new RequestParams();
        params.setPath("customerGroup/createGroupInformation.shtml");
        // A new group record starts with an empty head image; modifyGroupInfo is the call that
        // sends a URL.
        params.putParam("cg_headimg", (Object) "");
        params.putParam("cg_3d_no", (Object) groupId);
        // Both create and update tie the group to the signed-in user from UserPreferences.
        params.putParam("cg_ci_id", Integer.valueOf(UserPreferences.getCurrentUserId()));
        OkHttpClientManager.postParamsAsync(params, this, GroupInfoBean.class, new SaveGroupInfoCallback(this));
    }

    @Override
    public void modifyGroupInfo(String groupId, String imgUrl) {
        RequestParams params = new RequestParams();
        params.setPath("customerGroup/updateGroupInformation.shtml");
        params.putParam("cg_headimg", (Object) imgUrl);
        params.putParam("cg_3d_no", (Object) groupId);
        params.putParam("cg_ci_id", Integer.valueOf(UserPreferences.getCurrentUserId()));
        // The update reply is parsed as ModifyGroupInfoBean, while the create and fetch replies
        // use GroupInfoBean.
        OkHttpClientManager.postParamsAsync(params, this, ModifyGroupInfoBean.class, new ModifyGroupInfoCallback(this));
    }

    @Override
    public void getGroupInfo(final String groupId) {
        RequestParams params = new RequestParams();
        params.setPath("customerGroup/getCustomerGroupBy3dNo.shtml");
        params.putParam("cg_3d_no", (Object) groupId);
        // The fetch sends only the group id. The same id travels in the callback so the local row
        // can be keyed by it.
        OkHttpClientManager.postParamsAsync(params, this, GroupInfoBean.class, new GroupInfoCallback(this, groupId));
    }

    static class SaveGroupInfoCallback implements OkHttpClientManager.Callback {
        final GroupsInteractorImpl interactor;

        SaveGroupInfoCallback(GroupsInteractorImpl interactor) {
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
         * Only the response code is read; the record in the reply is not passed on, so success
         * carries no data.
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

    static class ModifyGroupInfoCallback implements OkHttpClientManager.Callback {
        final GroupsInteractorImpl interactor;

        ModifyGroupInfoCallback(GroupsInteractorImpl interactor) {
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
         * Same shape as the create handler. A non-success code and a transport failure both end in
         * onModifyGroupInfoFailed.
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

    static class GroupInfoCallback implements OkHttpClientManager.Callback {
        final GroupsInteractorImpl interactor;
        final String groupId;

        GroupInfoCallback(GroupsInteractorImpl interactor, String groupId) {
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

        public void handleGroupInfo(GroupInfoBean response) {
            if (HttpUtils.isSuccessCode(response.getCode())) {
                // If a success reply has a null or empty head image, nothing is stored and neither
                // listener method is called.
                if (!TextUtils.isEmpty(response.getResult().getCg_headimg())) {
                    MessageGroupInfo groupInfo = new MessageGroupInfo();
                    groupInfo.setGroupId(this.groupId);
                    groupInfo.setHeaderImgUrl(response.getResult().getCg_headimg());
                    // This is an update-or-insert: updateAll writes the new URL into rows whose
                    // groupId matches, and only if none matched is a new row inserted with save. A
                    // second fetch of the same group therefore updates its row instead of adding
                    // another.
                    if (groupInfo.updateAll("groupId = ?", this.groupId) <= 0) {
                        groupInfo.save();
                    }
                    // Success is reported only after the local row is written, so the listener can
                    // read the new URL from the table.
                    if (this.interactor.listener != null) {
                        this.interactor.listener.onGetGroupInfoSuccess(response);
                    }
                }
            } else if (this.interactor.listener != null) {
                this.interactor.listener.onGetGroupInfoFailed();
            }
        }
    }
}
