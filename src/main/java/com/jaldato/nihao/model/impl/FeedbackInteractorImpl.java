/*
 * Sends user feedback to the server in two asynchronous steps: uploadPictures posts local image
 * files by name, and sendFeedback posts the text, client info and optional picture ids. Each
 * request passes this interactor to OkHttpClientManager as its second argument, along with a
 * callback object, and destroy hands the same object to cancelRequest. The two static callback
 * classes route their outcomes to OnFeedbackListener. A transport failure or a non-success
 * response code becomes the matching error method, and a success code becomes the success method.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.FeedbackInteractor;
import com.jaldato.nihao.model.listener.OnFeedbackListener;

import java.util.List;

public class FeedbackInteractorImpl implements FeedbackInteractor {
    @Override
    public void uploadPictures(List<String> fileNames, final OnFeedbackListener listener) {
        // A null or empty list reports success with a null bean at once, on the calling thread,
        // without any request. This lets the caller go on to sendFeedback without pictures.
        if (fileNames == null || fileNames.size() == 0) {
            listener.onUploadSuccess(null);
            return;
        }

        // uploadAsync takes the names as a String array, so the list is copied into one of the
        // same size; two paths give a two-element array.
        String[] tempFileNames = new String[fileNames.size()];
        fileNames.toArray(tempFileNames);

        OkHttpClientManager.uploadAsync("http://files.example/fileServer/fileUpload/uploadPicture.shtml",
            this, PictureUploadBean.class, new UploadPicturesCallback(this, listener), tempFileNames);
    }

    @Override
    public void sendFeedback(int customerId, String feedbackContext, String pictureIds, String clientInfo, final OnFeedbackListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("customerResponse/addCustomerResponse.shtml");
        // The customer id goes out as its decimal string, for example 42 becomes "42".
        params.putParam("ctr_ci_id", (Object) String.valueOf(customerId));
        params.putParam("ctr_context", (Object) feedbackContext);
        // picture_id_s is left out entirely when pictureIds is null or empty, rather than being
        // sent blank.
        if (!TextUtils.isEmpty(pictureIds)) {
            params.putParam("picture_id_s", (Object) pictureIds);
        }
        params.putParam("ctr_client_info", (Object) clientInfo);

        // The reply is parsed as a PictureUploadBean, but SendFeedbackCallback reads only its
        // code.
        OkHttpClientManager.postParamsAsync(params, this, PictureUploadBean.class, new SendFeedbackCallback(this, listener));
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

    static class UploadPicturesCallback implements OkHttpClientManager.Callback {
        final FeedbackInteractorImpl interactor;
        final OnFeedbackListener listener;

        UploadPicturesCallback(FeedbackInteractorImpl interactor, OnFeedbackListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onResponse(Object response) {
            handleUploadResult((PictureUploadBean) response);
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onFailure() {
            if (this.listener != null) {
                this.listener.onUploadError();
            }
        }

        /**
         * On success the whole bean goes to the listener. A null listener drops both outcomes.
         */
        public void handleUploadResult(PictureUploadBean response) {
            if (this.listener != null) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    this.listener.onUploadSuccess(response);
                } else {
                    this.listener.onUploadError();
                }
            }
        }
    }

    static class SendFeedbackCallback implements OkHttpClientManager.Callback {
        final FeedbackInteractorImpl interactor;
        final OnFeedbackListener listener;

        SendFeedbackCallback(FeedbackInteractorImpl interactor, OnFeedbackListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onResponse(Object response) {
            handleSendResult((PictureUploadBean) response);
        }

        @Override // com.jaldato.nihao.http.OkHttpClientManager.Callback
        public void onFailure() {
            if (this.listener != null) {
                this.listener.onSendFeedBackError();
            }
        }

        /**
         * A non-success code gets the same error call as a transport failure, so the listener
         * cannot tell them apart.
         */
        public void handleSendResult(PictureUploadBean response) {
            if (this.listener != null) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    this.listener.onSendFeedBackSuccess();
                } else {
                    this.listener.onSendFeedBackError();
                }
            }
        }
    }
}
