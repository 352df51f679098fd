/*
 * Drives the profile-edit flow: an optional picture upload, then a profile update, then a login
 * call that fetches user info before the view is told the edit succeeded. The user and country id
 * are kept in fields because the later callbacks need them to build the update request. Of the two
 * entry points, uploadUserPhoto uploads a local image path. The other, uploadUserInfo, either
 * updates at once or first completes an already-set header image. Every error callback hides the
 * progress indicator before reporting the failure.
 */
package com.jaldato.nihao.presenter.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.ModifyUserinfoInteractor;
import com.jaldato.nihao.model.impl.ModifyUserInfoInteractorImpl;
import com.jaldato.nihao.model.listener.OnLoginFinishListener;
import com.jaldato.nihao.model.listener.OnModifyUserInfoListener;
import com.jaldato.nihao.presenter.ModifyUserInfoPresenter;
import com.jaldato.nihao.view.ModifyUserInfoView;

/**
 * ModifyUserInfoPersenterImpl
 */
public class ModifyUserInfoPersenterImpl implements OnLoginFinishListener, OnModifyUserInfoListener, ModifyUserInfoPresenter {

    private ModifyUserinfoInteractor interactor;
    private ModifyUserInfoView view;
    /**
     * Set by both entry points and read by the upload callbacks to fill in the profile update.
     */
    private User user;
    /**
     * Set only by uploadUserPhoto. onUploadSuccess sends it as the country id in place of the
     * user's own country id.
     */
    private int countryId;

    public ModifyUserInfoPersenterImpl(ModifyUserInfoView view) {
        interactor = new ModifyUserInfoInteractorImpl();
        this.view = view;
    }

    @Override
    public void uploadUserPhoto(String imagePath, User user, int countryId) {
        this.user = user;
        this.countryId = countryId;
        view.showProgress();
        interactor.uploadUserPhoto(imagePath, this);
    }

    @Override
    public void uploadUserInfo(User user) {
        this.user = user;
        // With no header image, the update is sent at once with an empty header URL. Otherwise the
        // stored header image goes through uploadCompleteUserPhoto first, and the update happens
        // in onCompleteUserPictureSuccess.
        if (TextUtils.isEmpty(user.getCi_header_img())) {
            interactor.modifyUserInfo("", this.user.getCi_nikename(), this.user.getCi_sex(), this.user.getCi_age(),
                    this.user.getCi_country_id(), this.user.getCi_phone(), this.user.getCi_job(),
                    this.user.getCi_hobbies(), this.user.getCi_password(), this.user.getCi_birthday(),
                    this.user.getCi_city_id(), this.user.getCi_email(), this.user.getCi_signature(), 1, this);
        } else {
            interactor.uploadCompleteUserPhoto(user.getCi_header_img(), this);
        }
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onModifySuccess() {
        // A successful update is followed by a login call to refresh user info. The view hears of
        // success only when onLoginSuccess fires.
        interactor.loginForUserInfo(this);
    }

    @Override
    public void onModifyError() {
        view.hideProgress();
        view.onModifyUserInfoError();
    }

    @Override
    public void onUploadSuccess(PictureUploadBean pictureUploadBean) {
        view.onUploadUserPhotoSuccess(pictureUploadBean);
        // The update is skipped only when both the user id and countryId are -1. For example, user
        // id 5 with countryId -1 still sends it.
        if (user.getCi_id() != -1 || countryId != -1) {
            String headerUrl = "";
            // If any level of the response is missing or the item list is empty, headerUrl stays
            // empty and the update still goes out. Otherwise it uses the first item's original
            // network URL.
            if (pictureUploadBean != null && pictureUploadBean.getResult() != null && pictureUploadBean.getResult().getItems
                    () != null && pictureUploadBean.getResult().getItems().size() > 0) {
                headerUrl = headerUrl + pictureUploadBean.getResult().getItems().get(0).getPicture_original_network_url();
            }
            interactor.modifyUserInfo(headerUrl, user.getCi_nikename(), user.getCi_sex(), user.getCi_age(),
                    countryId, user.getCi_phone(), user.getCi_job(),
                    user.getCi_hobbies(), user.getCi_password(), user.getCi_birthday(),
                    user.getCi_city_id(), user.getCi_email(), user.getCi_signature(), 1, this);
        }
    }

    @Override
    public void onUploadError() {
        view.hideProgress();
        view.onUploadUserPhotoError();
    }

    @Override
    public void onCompleteUserPictureSuccess(PictureUploadBean bean) {
        view.onUploadUserPhotoSuccess(bean);
        // Here a missing or empty item list skips the profile update entirely rather than sending
        // an empty URL.
        if (bean != null && bean.getResult() != null && bean.getResult().getItems() != null && bean.getResult().getItems().size() > 0) {
            String headerUrl = "" + bean.getResult().getItems().get(0).getPicture_original_network_url();
            interactor.modifyUserInfo(headerUrl, user.getCi_nikename(), user.getCi_sex(), user.getCi_age(),
                    user.getCi_country_id(), user.getCi_phone(), user.getCi_job(),
                    user.getCi_hobbies(), user.getCi_password(), user.getCi_birthday(),
                    user.getCi_city_id(), user.getCi_email(), user.getCi_signature(), 1, this);
        }
    }

    @Override
    public void onCompleteUserPictureError() {
        view.hideProgress();
        view.onModifyUserInfoError();
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Success is reported to the view before the progress indicator is hidden.
        view.onModifyUserInfoSuccess();
        view.hideProgress();
    }

    @Override
    public void onLoginError(int error_code) {
        view.hideProgress();
        view.onModifyUserInfoError();
    }
}
