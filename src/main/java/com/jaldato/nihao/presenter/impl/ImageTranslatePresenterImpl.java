/*
 * Runs a two-step picture text lookup: uploadPicture sends the picture paths to the interactor, a
 * successful upload feeds its result straight into the text request, and the text result or any
 * failure goes to the view. This presenter is the listener for both steps, so the view hears only
 * the final outcome.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.ImageTranslateBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.impl.ImageTranslateInteractorImpl;
import com.jaldato.nihao.model.listener.OnImageTranslateListener;
import com.jaldato.nihao.presenter.ImageTranslatePresenter;
import com.jaldato.nihao.view.TranslateView;

import java.util.ArrayList;

public class ImageTranslatePresenterImpl implements OnImageTranslateListener, ImageTranslatePresenter {
    private ImageTranslateInteractorImpl mInteractor;
    private TranslateView mView;

    public ImageTranslatePresenterImpl(TranslateView view) {
        mView = view;
        mInteractor = new ImageTranslateInteractorImpl();

    }

    @Override
    public void uploadPicture(ArrayList<String> pictureList) {
        mInteractor.uploadPicture(pictureList, this);

    }

    /**
     * 上传图片成功
     */
    @Override
    public void onUploadPictureSuccess(PictureUploadBean bean) {
        // The upload result is the input of the second request; the view is not told about the
        // upload itself.
        mInteractor.getImageText(bean, this);
    }

    @Override
    public void onUploadPictureError() {
        // Upload and text failures both end in the same view error, so the view cannot tell which
        // step failed.
        mView.getPictureGetTextError();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////获取图片文字//////////////////////////////////////////////////


    @Override
    public void onGetImageTextSuccess(ImageTranslateBean bean) {
        mView.getPictureGetTextSuccess(bean);
    }

    @Override
    public void onGetImageTextError() {
        mView.getPictureGetTextError();
    }

}
