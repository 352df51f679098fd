package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.bean.gson.VerificationStatusBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.VerificationPictureInteractor;
import com.jaldato.nihao.model.listener.onVerificationPictureListener;
import com.jaldato.nihao.utils.UserPreferences;

import java.util.List;

/**
 * Uploads the document photos, then submits the verification record that names them.
 */
public class VerificationPictureInteractorImpl implements VerificationPictureInteractor {

    private static final String PATH_UPLOAD = "http://www.upload-server.example/" + HttpConstant.UPLOAD_PICTURE_URL;

    /**
     * VerificationPicturePresenterImpl passes the document type, the holder's real name, the
     * document number and its expiry date, in this order.
     */
    @Override
    public void uploadInformation(int id, String name, String cardId, String validDate, PictureUploadBean bean, final onVerificationPictureListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.ADD_CUSTOMER_AUTH_URL);
        params.putParam("cai_ci_id", UserPreferences.getCurrentUserId());
        params.putParam("cai_certificate_id", id);
        params.putParam("cai_true_name", name);
        params.putParam("cai_certificate_name", cardId);
        params.putParam("cai_effective_date", validDate);
        if (bean != null && bean.getResult() != null && bean.getResult().getItems() != null && bean.getResult().getItems().size() > 0) {
            List<Pictures> pictures = bean.getResult().getItems();
            String pictureIds = "";
            for (int i = 0; i < pictures.size(); i++) {
                pictureIds += (pictures.get(i).getPicture_id() + ",");
                params.putParam("cai_pic_" + (i + 1), pictures.get(i).getPicture_original_network_url());
            }
            params.putParam("picture_id_s", pictureIds.substring(0, pictureIds.length() - 1));
        }
        OkHttpClientManager.postParamsAsync(params, this, VerificationStatusBean.class, new OkHttpClientManager.Callback<VerificationStatusBean>() {
            @Override
            public void onResponse(VerificationStatusBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onVerificationInfoSuccess(response);
                } else {
                    listener.onVerificationInfoError(response.getCode());
                }
            }

            /**
             * A failed request has no code, so the error carries null.
             */
            @Override
            public void onFailure() {
                listener.onVerificationInfoError(null);
            }
        });
    }

    @Override
    public void uploadPictures(List<String> paths, final onVerificationPictureListener listener) {
        String[] items = new String[paths.size()];
        paths.toArray(items);
        OkHttpClientManager.uploadAsync(PATH_UPLOAD, this, PictureUploadBean.class, new OkHttpClientManager.Callback<PictureUploadBean>() {
            @Override
            public void onResponse(PictureUploadBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onVerificationPictureSuccess(response);
                } else {
                    listener.onVerificationPictureError();
                }
            }

            @Override
            public void onFailure() {
                listener.onVerificationPictureError();
            }
        }, items);
    }
}
