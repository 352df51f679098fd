package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.bean.gson.ModifyGroupInfoBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.GroupsInteractor;
import com.jaldato.nihao.model.listener.OnGroupsListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Group info requests keyed by groupId, sent as cg_3d_no.
 */
public class GroupsInteractorImpl implements GroupsInteractor {

    /**
     * Set once at construction and read by every callback when its response arrives. It may be
     * null, and callbacks then skip notification.
     */
    OnGroupsListener listener;

    public GroupsInteractorImpl(OnGroupsListener onGroupsListener) {
        listener = onGroupsListener;
    }

    @Override
    public void saveGroupInfo(String groupId) {
        RequestParams params = new RequestParams();
        params.setPath("customerGroup/createGroupInformation.shtml");
        // A new group record starts with an empty header image. modifyGroupInfo sets the image
        // later.
        params.putParam("cg_headimg", (Object) "");
        params.putParam("cg_3d_no", (Object) groupId);
        // The group is recorded against the logged-in user.
        params.putParam("cg_ci_id", Integer.valueOf(UserPreferences.getCurrentUserId()));
        OkHttpClientManager.postParamsAsync(params, this, GroupInfoBean.class, new GroupsInteractorImpl$1(this));
    }

    @Override
    public void modifyGroupInfo(String groupId, String imgUrl) {
        RequestParams params = new RequestParams();
        params.setPath("customerGroup/updateGroupInformation.shtml");
        params.putParam("cg_headimg", (Object) imgUrl);
        params.putParam("cg_3d_no", (Object) groupId);
        params.putParam("cg_ci_id", Integer.valueOf(UserPreferences.getCurrentUserId()));
        OkHttpClientManager.postParamsAsync(params, this, ModifyGroupInfoBean.class, new GroupsInteractorImpl$2(this));
    }

    @Override
    public void getGroupInfo(final String groupId) {
        RequestParams params = new RequestParams();
        params.setPath("customerGroup/getCustomerGroupBy3dNo.shtml");
        params.putParam("cg_3d_no", (Object) groupId);
        // groupId is passed to the callback so the header image can be cached under it.
        OkHttpClientManager.postParamsAsync(params, this, GroupInfoBean.class, new GroupsInteractorImpl$3(this, groupId));
    }
}
