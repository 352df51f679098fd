/*
 * Sends head-portrait uploads and profile completion (nickname, header URL and sex) to an
 * interactor bound to this presenter at construction. Each action's success or error callback goes
 * straight to the matching view method. The destroy method hands cleanup to the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.NextOneInteractor;
import com.jaldato.nihao.model.impl.NextOneInteractorImpl;
import com.jaldato.nihao.model.listener.OnNextOneFinishListener;
import com.jaldato.nihao.presenter.NextOnePresenter;
import com.jaldato.nihao.view.NextOneView;

/**
 * NextOnePresenterImpl
 */
public class NextOnePresenterImpl implements OnNextOneFinishListener, NextOnePresenter {

    private NextOneView view;
    private NextOneInteractor interactor;

    public NextOnePresenterImpl(NextOneView view) {
        this.view = view;
        interactor = new NextOneInteractorImpl(this);
    }

    @Override
    public void uploadHeadPortrait(String imagePath) {
        interactor.uploadHeadPortrait(imagePath);
    }

    /**
     * headerUrl is supplied by the caller; this presenter does not take it from the upload result.
     */
    @Override
    public void completeUserInfo(String nickName, String headerUrl, int sex) {
        interactor.completeUserInfo(nickName, headerUrl, sex);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onUploadHeadPortraitSuccess(PictureUploadBean pictureUploadBean) {
        view.uploadHeadPortraitSuccess(pictureUploadBean);
    }

    @Override
    public void onUploadHeadPortraitError() {
        view.uploadHeadPortraitError();
    }

    /**
     * The completion result arrives as a PictureUploadBean and is handed on unchanged.
     */
    @Override
    public void onCompleteUserInfoSuccess(PictureUploadBean loginBean) {
        view.completeUserInfoSuccess(loginBean);
    }

    @Override
    public void onCompleteUserInfoError() {
        view.completeUserInfoError();
    }
}
