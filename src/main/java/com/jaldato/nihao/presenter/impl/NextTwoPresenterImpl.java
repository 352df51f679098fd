/*
 * Submits profile choices as ids (age, job, hobbies and signature, plus sex) through an interactor
 * and passes its single success or error callback to the view.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.impl.NextTwoInteractorImpl;
import com.jaldato.nihao.model.listener.OnNextTwoFinishListener;
import com.jaldato.nihao.presenter.NextTwoPresenter;
import com.jaldato.nihao.view.NextTwoView;

/**
 * NextTwoPresenterImpl
 */
public class NextTwoPresenterImpl implements OnNextTwoFinishListener, NextTwoPresenter {

    private NextTwoInteractorImpl interactor;
    private NextTwoView view;

    public NextTwoPresenterImpl(NextTwoView view) {
        this.view = view;
        interactor = new NextTwoInteractorImpl();
    }

    @Override
    public void completeUserInfo(int ageID, int jobID, int hobbiesID, int signatureID, int sex) {
        // The presenter passes itself as the listener on each call rather than at construction.
        interactor.completeUserInfo(ageID, jobID, hobbiesID, signatureID, sex, this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    /**
     * The success result is a PictureUploadBean, handed to the view unchanged.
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
