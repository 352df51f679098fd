/*
 * Sends user feedback in two steps. sendFeedBack keeps the text and contact, then asks the
 * interactor to upload the pictures. onUploadSuccess joins the returned picture ids and sends the
 * feedback with the current user id. A failed upload and a failed send both end in the view's
 * onSendBackError.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.FeedbackInteractor;
import com.jaldato.nihao.model.impl.FeedbackInteractorImpl;
import com.jaldato.nihao.model.listener.OnFeedbackListener;
import com.jaldato.nihao.presenter.FeedBackPresenter;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.FeedBackView;

import java.util.List;

public class FeedBackPresenterImpl implements OnFeedbackListener,FeedBackPresenter {
    private FeedBackView view;
    private FeedbackInteractor interactor= new FeedbackInteractorImpl();
    /**
     * Kept between sendFeedBack and onUploadSuccess, because the feedback request goes out only
     * after the upload reports back. A second sendFeedBack before then overwrites these values.
     */
    private String content;
    private String contact;

    public FeedBackPresenterImpl(FeedBackView view) {
        this.view = view;
    }

    @Override
    public void sendFeedBack(String content, List<String> filePath, String contact) {
        this.content = content;
        this.contact = contact;
        // Returns at once; the feedback itself is sent from onUploadSuccess.
        interactor.uploadPictures(filePath,this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onSendFeedBackSuccess() {
        view.onSendBackSuccess();
    }

    @Override
    public void onSendFeedBackError() {
        view.onSendBackError();
    }

    @Override
    public void onUploadSuccess(PictureUploadBean pictureUploadBean) {
        String pictures = "";
        // If the bean, its result or its items are null or empty, pictures stays an empty string
        // and the feedback is sent without picture ids.
        if (pictureUploadBean != null && pictureUploadBean.getResult() != null && pictureUploadBean.getResult().getItems() != null && pictureUploadBean.getResult().getItems().size() > 0) {
            for (Pictures picture : pictureUploadBean.getResult().getItems()) {
                pictures = pictures + picture.getPicture_id() + ",";
            }
            // For example, ids 12 and 34 build "12,34,", and the substring drops the trailing
            // comma to give "12,34".
            pictures = pictures.substring(0, pictures.length() - 1);
        }
        interactor.sendFeedback(UserPreferences.getCurrentUserId(),content,pictures,contact,this);
    }

    @Override
    public void onUploadError() {
        view.onSendBackError();
    }
}
