/*
 * Saves, modifies and loads group info given as JSON, handing each call to an interactor. Unlike
 * the other presenters, the interactor gets this presenter as its listener once, at construction.
 * Each result is forwarded to the view when the view is not null, and is logged.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.GroupInfoBean;
import com.jaldato.nihao.model.GroupsInteractor;
import com.jaldato.nihao.model.impl.GroupsInteractorImpl;
import com.jaldato.nihao.model.listener.OnGroupsListener;
import com.jaldato.nihao.presenter.GroupsPresenter;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.view.GroupsView;

public class GroupsPresenterImpl implements OnGroupsListener,GroupsPresenter {
    private GroupsView view;
    private GroupsInteractor interactor;

    public GroupsPresenterImpl(GroupsView view) {
        this.view = view;
        // Because the listener is bound here, the interactor's save, modify and get methods take
        // no callback argument.
        this.interactor = new GroupsInteractorImpl(this);
    }

    @Override
    public void saveGroupInfo(String groupJson) {
        // interactor is set only in the constructor, so these guards pass whenever construction
        // completed.
        if (interactor != null) {
            interactor.saveGroupInfo(groupJson);
        }
    }

    @Override
    public void modifyGroupInfo(String groupJson, String cg_id) {
        if (interactor != null) {
            interactor.modifyGroupInfo(groupJson, cg_id);
        }
    }

    @Override
    public void getGroupInfo(String cg_id) {
        if (interactor != null) {
            interactor.getGroupInfo(cg_id);
        }
    }

    @Override
    public void onSaveGroupInfoSuccess() {
        // The view is checked before each forward; the log line runs either way.
        if (view != null) {
            view.onSaveGroupInfoSuccess();
        }
        MyLog.e("----------------->", "onSaveGroupInfoSuccess");
    }

    @Override
    public void onSaveGroupInfoFailed() {
        if (view != null) {
            view.onSaveGroupInfoFailed();
        }
        MyLog.e("----------------->", "onSaveGroupInfoFailed");
    }

    @Override
    public void onModifyGroupInfoSuccess() {
        if (view != null) {
            view.onModifyGroupInfoSuccess();
        }
        MyLog.e("----------------->", "onModifyGroupInfoSuccess");

    }

    @Override
    public void onModifyGroupInfoFailed() {
        if (view != null) {
            view.onModifyGroupInfoFailed();
        }
        MyLog.e("----------------->", "onModifyGroupInfoFailed");

    }

    @Override
    public void onGetGroupInfoSuccess(GroupInfoBean groupInfoBean) {
        // Expects a non-null bean with a non-null result, since this log line reads both before
        // the view check is reached.
        MyLog.e("onGetGroupInfoSuccess", "群头像地址是 " + groupInfoBean.getResult().getCg_headimg());
        if (view != null) {
            view.onGetGroupInfoSuccess(groupInfoBean);
        }
    }

    @Override
    public void onGetGroupInfoFailed() {
        if (view != null) {
            view.onGetGroupInfoFailed();
        }
        MyLog.e("----------------->", "getGroupInfoFailed");
    }
}
