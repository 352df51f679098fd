/*
 * Uploads a head portrait file to a fixed upload URL and posts profile details, reporting each
 * outcome to the listener fixed at construction. The uploading flag links repeated uploads:
 * starting an upload while one is marked as running first calls cancelRequest with this instance.
 * When completeUserInfo succeeds, it also updates the chat nickname through EMChatManager on a
 * background thread. destroy cancels through the same instance, which is the tag of every request
 * here.
 */
package com.jaldato.nihao.model.impl;

import com.easemob.chat.EMChatManager;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.NextOneInteractor;
import com.jaldato.nihao.model.listener.OnNextOneFinishListener;
import com.jaldato.nihao.utils.UserPreferences;

public class NextOneInteractorImpl implements NextOneInteractor {
    final OnNextOneFinishListener listener;

    public NextOneInteractorImpl(OnNextOneFinishListener listener) {
        this.listener = listener;
    }

    /**
     * True from the start of an upload until its response or failure callback runs.
     */
    boolean uploading = false;

    @Override
    public void uploadHeadPortrait(String paths) {
        if (uploading) {
            // The tag handed to cancelRequest is this instance, the same tag that
            // completeUserInfo's request carries.
            OkHttpClientManager.cancelRequest(this);
        }
        uploading = true;
        OkHttpClientManager.uploadAsync("http://upload.example/fileServer/fileUpload/uploadPicture.shtml", this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBean((PictureUploadBean) response);
            }

            @Override
            public void onFailure() {
                uploading = false;
                if (listener != null) {
                    listener.onUploadHeadPortraitError();
                }
            }

            public void handleBean(PictureUploadBean bean) {
                // The flag is cleared before the code is checked, so even after a non-success
                // reply the next upload starts without a cancel.
                uploading = false;
                if (HttpUtils.isSuccessCode(bean.getCode())) {
                    if (listener != null) {
                        listener.onUploadHeadPortraitSuccess(bean);
                    }
                } else {
                    if (listener != null) {
                        listener.onUploadHeadPortraitError();
                    }
                }
            }
        }, paths);
    }

    @Override
    public void completeUserInfo(String filekey, final String nickname, int sex) {
        RequestParams p = new RequestParams();
        p.setPath("customer/completeCustomerInfo.shtml");
        // A null filekey or nickname leaves that field out of the request, while sex, an age of 0
        // and the current user id are always sent.
        if (filekey != null) {
            p.putParam("ci_header_img", filekey);
        }
        if (nickname != null) {
            p.putParam("ci_nikename", nickname);
        }
        p.putParam("ci_sex", sex);
        p.putParam("ci_age", 0);
        p.putParam("ci_id", UserPreferences.getCurrentUserId());
        OkHttpClientManager.postParamsAsync(p, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object response) {
                handleBean((PictureUploadBean) response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onCompleteUserInfoError();
                }
            }

            public void handleBean(PictureUploadBean bean) {
                if (listener == null) return;
                if (HttpUtils.isSuccessCode(bean.getCode())) {
                    // The chat nickname update runs on its own thread, and success is reported to
                    // the listener without waiting for that update to finish.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            EMChatManager.getInstance().updateCurrentUserNick(nickname);
                        }
                    }).start();
                    listener.onCompleteUserInfoSuccess(bean);
                } else {
                    listener.onCompleteUserInfoError();
                }
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
