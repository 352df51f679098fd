/*
 * Runs two steps for image text recognition: `uploadPicture` sends local pictures to the file
 * server, then `getImageText` sends the returned `PictureUploadBean` to an external OCR endpoint.
 * Results go to `OnImageTranslateListener`. The caller links the steps by passing the upload bean
 * from the first success callback into the second call.
 */
package com.jaldato.nihao.model.impl;

import com.google.gson.Gson;
import com.jaldato.nihao.bean.gson.ImageTranslateBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.ImageTranslateInteractor;
import com.jaldato.nihao.model.listener.OnImageTranslateListener;
import com.jaldato.nihao.utils.Utils;

import java.util.ArrayList;

public class ImageTranslateInteractorImpl implements ImageTranslateInteractor {

    @Override
    public void uploadPicture(ArrayList<String> list, final OnImageTranslateListener listener) {

        // A null or empty list fails immediately without any network call.
        if (list == null || list.size() == 0) {
            listener.onUploadPictureError();
        } else {

            // Copies the list into an exact-size array, which `uploadAsync` receives as its
            // trailing parameters.
            String[] params = new String[list.size()];
            list.toArray(params);


            String url = "http://www.app-server.example/fileServer/fileUpload/uploadPicture.shtml";

            OkHttpClientManager.uploadAsync(url, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
                @Override
                public void onResponse(Object object) {
                    handleUpload((PictureUploadBean) object);
                }

                @Override
                public void onFailure() {
                    if (listener != null) {

                        listener.onUploadPictureError();
                    }
                }

                public void handleUpload(PictureUploadBean baseBean) {

                    if (listener != null) {

                        // A parsed response counts as success only if its code passes
                        // `HttpUtils.isSuccessCode`.
                        if (HttpUtils.isSuccessCode(baseBean.getCode())) {

                            listener.onUploadPictureSuccess(baseBean);
                        } else {
                            listener.onUploadPictureError();
                        }
                    }
                }
            }, params);
        }
    }

    @Override
    public void getImageText(PictureUploadBean uploadPictureBean, final OnImageTranslateListener listener) {

        if (uploadPictureBean == null) {
            listener.onGetImageTextError();
        } else {


            String url = "http://apis.baidu.com/idl_baidu/baiduocrpay/idlocrpaid";
            String urlTemp = uploadPictureBean.getMessage();
            String urlEncoded = Utils.encodeImageToUrl(urlTemp);
            String params = HttpConstant.OCR_IMAGE_PARAMS + urlEncoded;

            // Unlike the other calls, this request carries no cancel tag.
            OkHttpClientManager.translateImage(url, params, ImageTranslateBean.class, new OkHttpClientManager.Callback() {

                @Override
                public void onFailure() {
                    listener.onGetImageTextError();
                }

                @Override
                public void onResponse(Object object) {
                    // This callback receives the raw response text rather than a parsed bean, so
                    // `handleText` runs Gson itself.
                    handleText((String) object);
                }

                public void handleText(String baseBean) {

                    Gson gson = new Gson();

                    ImageTranslateBean imageTranslateBean = gson.fromJson(baseBean, ImageTranslateBean.class);

                    // Success is reported once the JSON is parsed; no response code is checked
                    // here.
                    listener.onGetImageTextSuccess(imageTranslateBean);

                }
            });
        }

    }
}
