/*
 * Publishes user content to the server: status posts with optional share, location, labels and
 * pictures, questions, and merchant comments with a score and spend. It also uploads pictures and
 * creates labels. Pictures are uploaded first, and the returned PictureUploadBean is passed to a
 * publish call, which joins its item ids into one comma-separated parameter. Each publish call
 * posts asynchronously through OkHttpClientManager with this instance as tag. On a success code it
 * builds a local model object from the server's echo and the current user's id, nickname and
 * header image from UserPreferences, then calls the listener.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;
import android.util.Log;

import com.jaldato.nihao.bean.Comment;
import com.jaldato.nihao.bean.Pictures;
import com.jaldato.nihao.bean.PostParams;
import com.jaldato.nihao.bean.ShareParams;
import com.jaldato.nihao.bean.Status;
import com.jaldato.nihao.bean.gson.AddCommentBean;
import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.bean.gson.PostAskBean;
import com.jaldato.nihao.bean.gson.PostBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.PostInteractor;
import com.jaldato.nihao.model.listener.OnPostListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

import java.util.List;

public class PostInteractorImpl implements PostInteractor {

    /**
     * Relative paths go through RequestParams.setPath, while PATH_UPLOAD is a complete URL handed
     * straight to uploadAsync.
     */
    private static final String PATH_PUBLIC = "dynamic/publishDynamic.shtml";
    private static final String PATH_UPLOAD = "http://www.upload-server.example/fileServer/fileUpload/uploadPicture.shtml";
    private static final String PATH_ASK_PUBLIC = "askInfo/publishAsk.shtml";

    @Override
    public void uploadPictures(List<String> picturesPaths , final OnPostListener listener){

        // An empty or null list is not an error: the listener gets onUploadSuccess(null) at once,
        // with no request. The publish methods accept that null bean and then send no
        // picture_id_s.
        if (picturesPaths == null || picturesPaths.size() == 0){
            listener.onUploadSuccess(null);
            return;
        }
        // uploadAsync takes the file paths as a trailing array, so the list is copied into an
        // array sized to match.
        String[] items = new String[picturesPaths.size()];
        picturesPaths.toArray(items);

        OkHttpClientManager.uploadAsync(PATH_UPLOAD, this, PictureUploadBean.class, new OkHttpClientManager.Callback<PictureUploadBean>() {
            @Override
            public void onResponse(PictureUploadBean response) {
                handleResult(response);
            }

            @Override
            public void onFailure() {
                if (listener != null){
                    listener.onUploadError();
                }
            }

            public void handleResult(PictureUploadBean response){
                if (listener != null){
                    // Only a success code counts. A response that parses but carries another code
                    // is reported like a transport failure, through onUploadError.
                    if (HttpUtils.isSuccessCode(response.getCode())){
                        listener.onUploadSuccess(response);
                    }else {
                        listener.onUploadError();
                    }
                }
            }
        }, items);
    }

    @Override
    public void uploadPicturesForAddEstablishment(List<String> picturesPaths, final OnPostListener listener) {
        // Same upload as uploadPictures, with results going to the add-establishment callbacks.
        // The empty case still calls the plain onUploadSuccess(null).
        if (picturesPaths == null || picturesPaths.size() == 0){
            listener.onUploadSuccess(null);
            return;
        }
        String[] items = new String[picturesPaths.size()];
        picturesPaths.toArray(items);

        OkHttpClientManager.uploadAsync(PATH_UPLOAD, this, PictureUploadBean.class, new OkHttpClientManager.Callback<PictureUploadBean>() {
            @Override
            public void onResponse(PictureUploadBean response) {
                handleResult(response);
            }

            @Override
            public void onFailure() {
                if (listener != null){
                    listener.onUploadForAddEstablishmentFailed();
                }
            }

            public void handleResult(PictureUploadBean response){
                if (listener != null){
                    if (HttpUtils.isSuccessCode(response.getCode())){
                        listener.onUploadForAddEstablishmentSuccess(response);
                    }else {
                        listener.onUploadForAddEstablishmentFailed();
                    }
                }
            }
        }, items);
    }

    @Override
    public void publicDynamic(String info , final PictureUploadBean pictureBean , String labelIds , ShareParams share
            , int viewPermission , String address , long longitude , long latitude , final OnPostListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(PATH_PUBLIC);
        // The author id comes from UserPreferences, not from the caller, and is sent as a string.
        params.putParam("cd_ci_id", (Object) String.valueOf(UserPreferences.getCurrentUserId()));
        params.putParam("cd_address", (Object) address);
        params.putParam("cd_view_permissions", (Object) String.valueOf(viewPermission));

        if (!TextUtils.isEmpty(labelIds)){
            params.putParam("lbi_id_s", (Object) labelIds);
        }

        //分享
        if (share != null){
            Log.e("TAG" , "" + share.getImage());
            // A share sends cd_is_share 1, with the share's getImage value as cd_share_type and
            // its id as cd_share_id. Without a share, only cd_is_share 0 goes out.
            params.putParam("cd_is_share" , 1);
            params.putParam("cd_share_type" , share.getImage());
            params.putParam("cd_share_id" , share.getId());

        }else{
            Log.e("TAG" , "helloword");
            params.putParam("cd_is_share" , 0);
        }

        // Location is sent only when both values are nonzero, so a zero on either axis drops both.
        // Latitude fills cd_gpslat and longitude fills cd_gpslong.
        if (longitude != 0L && latitude != 0L){
            params.putParam("cd_gpslat" , (Object) String.valueOf(latitude));
            params.putParam("cd_gpslong" , (Object) String.valueOf(longitude));
        }


        if (!TextUtils.isEmpty(info)){
            params.putParam("cd_info", (Object) info);
        }

        // The ids are joined with a trailing comma, which substring then removes. The size check
        // guarantees at least one id, so the cut never goes below zero. Example: ids 12 and 34
        // build "12,34," and send "12,34".
        if (pictureBean != null && pictureBean.getResult() != null && pictureBean.getResult().getItems() != null && pictureBean.getResult().getItems().size() > 0){
            String pictureIds = "";
            for (Pictures item : pictureBean.getResult().getItems()) {
                pictureIds += (item.getPicture_id() + ",");
            }
            params.putParam("picture_id_s" , (Object) pictureIds.substring(0 , pictureIds.length() - 1));
        }
        // buildGetUrl serves only this log line; the request itself is sent by postParamsAsync.
        MyLog.e("TAG", "url-->" + params.buildGetUrl());

        OkHttpClientManager.postParamsAsync(params, this, PostBean.class, new OkHttpClientManager.Callback<PostBean>() {
            @Override
            public void onResponse(PostBean response) {
                handleResult(response);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onPublicError();
                }
            }

            public void handleResult(PostBean response) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        Status status = new Status();
                        // The new Status takes its pictures from the captured upload bean, not
                        // from the server response, so the same emptiness check is repeated here.
                        if (pictureBean != null && pictureBean.getResult() != null && pictureBean.getResult().getItems() != null && pictureBean.getResult().getItems().size() > 0){
                            status.setPictures(pictureBean.getResult().getItems());
                        }
                        // The server echo supplies the date, id, text, address, labels and share
                        // fields. The author's id, nickname and header image come from local
                        // preferences, so the listener gets a filled Status for the new post.
                        UserPreferences preferences = new UserPreferences();
                        PostBean.ResultEntity result = response.getResult();
                        status.setCd_date(result.getCd_date());
                        status.setCd_id(result.getCd_id());
                        status.setCd_info(result.getCd_info());
                        status.setCi_header_img(preferences.getHeaderImg());
                        status.setCi_nikename(preferences.getNickName());
                        status.setCd_ci_id(UserPreferences.getCurrentUserId());
                        status.setCd_address(result.getCd_address());
                        status.setLabel(result.getLabels());
                        status.setCd_is_share(result.getCd_is_share());
                        status.setCd_share_id(result.getCd_share_id());
                        status.setCd_share_type(result.getCd_share_type());
                        status.setShareInfo(result.getShareInfo());

                        listener.onPublicSuccess(status);
                    } else {
                        listener.onPublicError();
                    }
                }
            }
        });
    }

    @Override
    public void publicAsk(int type , String title , String info , int area , PictureUploadBean pictureBean , final OnPostListener listener) {
        // Posts a question with a category type, title and text. Area is sent only when nonzero,
        // and pictures are joined the same way as in publicDynamic.
        RequestParams params = new RequestParams();
        params.setPath(PATH_ASK_PUBLIC);
        params.putParam("ci_id" , UserPreferences.getCurrentUserId());
        params.putParam("aki_akc_id" , type);
        params.putParam("aki_title" , (Object) title);
        params.putParam("aki_info" , (Object) info);
        if (area != 0){
            params.putParam("aki_area" , area);
        }
        if (pictureBean != null && pictureBean.getResult() != null && pictureBean.getResult().getItems() != null && pictureBean.getResult().getItems().size() > 0){
            String pictureIds = "";
            for (Pictures item : pictureBean.getResult().getItems()) {
                pictureIds += (item.getPicture_id() + ",");
            }
            params.putParam("picture_id_s" , (Object) pictureIds.substring(0 , pictureIds.length() - 1));
        }
        OkHttpClientManager.postParamsAsync(params, this, PostAskBean.class, new OkHttpClientManager.Callback<PostAskBean>() {
            @Override
            public void onResponse(PostAskBean response) {
                handleResult(response);
            }

            @Override
            public void onFailure() {
                if (listener != null){
                    listener.onPublicError();
                }
            }

            public void handleResult(PostAskBean response) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        // On success, a list row for the new question is built from the response,
                        // with the asker's nickname taken from local preferences, and passed to
                        // onPublicAskSuccess.
                        AskListBean.ResultEntity.RowsEntity rowsEntity = new AskListBean.ResultEntity.RowsEntity();
                        PostAskBean.ResultEntity result = response.getResult();
                        rowsEntity.setAki_date(result.getAki_date());
                        rowsEntity.setAki_id(result.getAki_id());
                        rowsEntity.setAki_info(result.getAki_info());
                        rowsEntity.setAki_source_id(result.getAki_source_id());
                        rowsEntity.setAki_title(result.getAki_title());
                        UserPreferences preferences = new UserPreferences();
                        rowsEntity.setAki_source_nikename(preferences.getNickName());

                        listener.onPublicAskSuccess(rowsEntity);
                    } else {
                        listener.onPublicError();
                    }
                }
            }
        });
    }

    @Override
    public void sendMerchantComment(int storeId , final int score , String info, final String averagePrice , final PictureUploadBean bean , final OnPostListener listener) {
        // score, averagePrice and bean are final because the callback reads them again after the
        // response to complete the returned Comment.
        RequestParams params = new RequestParams();
        params.setPath("comment/addComment.shtml");
        params.putParam("cmi_ci_id", UserPreferences.getCurrentUserId());
        params.putParam("cmi_source_id", storeId);
        params.putParam("cmi_final_source_id", storeId);
        params.putParam("cmi_source_type", 5);
        params.putParam("cmi_final_source_type", 5);
        params.putParam("mhi_score", score);
        // Text and average price are sent only when non-empty, while the score is always sent.
        if (!TextUtils.isEmpty(info)){
            params.putParam("cmi_info", (Object) info);
        }
        if (!TextUtils.isEmpty(averagePrice)){
            params.putParam("mhi_consume", (Object) averagePrice);
        }
        if (bean != null && bean.getResult() != null && bean.getResult().getItems() != null && bean.getResult().getItems().size() > 0){
            String pictureIds = "";
            for (Pictures item : bean.getResult().getItems()) {
                pictureIds += (item.getPicture_id() + ",");
            }
            params.putParam("picture_id_s" , (Object) pictureIds.substring(0 , pictureIds.length() - 1));
        }

        OkHttpClientManager.postParamsAsync(params, this, AddCommentBean.class, new OkHttpClientManager.Callback<AddCommentBean>() {
            @Override
            public void onResponse(AddCommentBean response) {
                handleResult(response);
            }

            @Override
            public void onFailure() {
                // A transport failure and a non-success code both end in onPublicError, the same
                // callback that publicDynamic and publicAsk use.
                if (listener != null){
                    listener.onPublicError();
                }
            }

            public void handleResult(AddCommentBean response) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(response.getCode())) {
                        // The Comment parsed from the response is completed in place with the
                        // uploaded pictures and the commenter's id, nickname and header image from
                        // preferences. A score entry is rebuilt from the submitted values.
                        Comment result = response.getResult();
                        if (bean != null && bean.getResult() != null && bean.getResult().getItems() != null && bean.getResult().getItems().size() > 0){
                            result.setPictures(bean.getResult().getItems());
                        }
                        UserPreferences preferences = new UserPreferences();
                        result.setCi_header_img(preferences.getHeaderImg());
                        result.setCi_nikename(preferences.getNickName());
                        result.setCi_id(UserPreferences.getCurrentUserId());
                        Comment.MerchantsScoreEntity merchantsScoreEntity = new Comment.MerchantsScoreEntity();
                        merchantsScoreEntity.setMhs_score(score);
                        if (!TextUtils.isEmpty(averagePrice)) {
                            // averagePrice is parsed with Integer.valueOf, so a non-empty value
                            // must be a whole-number string. A value such as 12.5 throws here,
                            // inside the callback.
                            merchantsScoreEntity.setMhs_consume(Integer.valueOf(averagePrice));
                        }
                        result.setMerchantsScore(merchantsScoreEntity);
                        listener.onSendMerchantCommentSuccess(result);
                    } else {
                        listener.onPublicError();
                    }
                }
            }
        });
    }

    @Override
    public void location() {
    }

    /**
     * Passes this instance to OkHttpClientManager.cancelRequest, the same object that each upload
     * and post in this class passes as its tag.
     */
    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

    @Override
    public void addLable(String labelName, String labelParentId, final OnPostListener listener) {
        // Creates a label from its name, sending the parent id only when it is non-empty.
        RequestParams params = new RequestParams();
        params.setPath("label/addLabelInfo.shtml");
        params.putParam("lbi_name", (Object) labelName);
        if (!TextUtils.isEmpty(labelParentId)){
            params.putParam("lbi_parent_id", (Object) labelParentId);
        }
        OkHttpClientManager.postParamsAsync(params, this, PostParams.class, new OkHttpClientManager.Callback<PostParams>() {
            @Override
            public void onResponse(PostParams response) {
                handleResult(response);
            }

            @Override
            public void onFailure() {

            }

            public void handleResult(PostParams response){

            }
        });
    }
}
