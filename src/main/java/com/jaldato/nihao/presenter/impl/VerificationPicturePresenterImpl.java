package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.bean.gson.VerificationStatusBean;
import com.jaldato.nihao.model.VerificationPictureInteractor;
import com.jaldato.nihao.model.impl.VerificationPictureInteractorImpl;
import com.jaldato.nihao.model.listener.onVerificationPictureListener;
import com.jaldato.nihao.presenter.VerificationPicturePresenter;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.view.VerificationPictureView;

import java.util.ArrayList;

/**
 * Uploads the picked document photos, then submits them with the identity fields. Progress shows
 * from the start of the upload until the submission ends.
 */
public class VerificationPicturePresenterImpl implements onVerificationPictureListener, VerificationPicturePresenter {

    private VerificationPictureView view;
    private VerificationPictureInteractor interactor;
    private int identityType;
    private String cardNum;
    private String validDate;
    private String realName;

    public VerificationPicturePresenterImpl(VerificationPictureView view) {
        this.view = view;
        interactor = new VerificationPictureInteractorImpl();
    }

    /**
     * VerificationPictureActivity passes the document number, the expiry date and the real name,
     * in this order.
     */
    @Override
    public void submitVerificationInfo(int identityType, String cardNum, String validDate, String realName, ArrayList<String> picturesFile) {
        this.identityType = identityType;
        this.cardNum = cardNum;
        this.validDate = validDate;
        this.realName = realName;
        view.showProgress();
        interactor.uploadPictures(picturesFile, this);
    }

    @Override
    public void onVerificationPictureSuccess(PictureUploadBean pictureUploadBean) {
        interactor.uploadInformation(identityType, realName, cardNum, validDate, pictureUploadBean, this);
    }

    @Override
    public void onVerificationPictureError() {
        view.hideProgress();
        view.uploadVerificationFailure(Utils.getString(R.string.photo_upload_failed));
    }

    @Override
    public void onVerificationInfoSuccess(VerificationStatusBean verificationPictureBean) {
        view.hideProgress();
        view.uploadVerificationSuccess(verificationPictureBean);
    }

    /**
     * A null code means the request failed; a refusal shows the server's code.
     */
    @Override
    public void onVerificationInfoError(String errCode) {
        view.hideProgress();
        if (errCode == null) {
            view.uploadVerificationFailure(Utils.getString(R.string.network_anomaly));
        } else {
            view.uploadVerificationFailure(Utils.getString(R.string.Failed) + " (" + errCode + ")");
        }
    }
}
