/*
 * Supports profile editing: it uploads a photo to the file server, posts changed profile fields,
 * and logs in again to refresh the stored login data. Each network call is tagged with this
 * instance, so destroy cancels them together. A profile update counts as successful only after the
 * server accepts it and a chat-server login through EMChatManager also succeeds. The preferences
 * field is set in modifyUserInfo and read later in that call's response handler, while
 * loginForUserInfo uses its own local UserPreferences.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.ModifyUserinfoInteractor;
import com.jaldato.nihao.model.listener.OnLoginFinishListener;
import com.jaldato.nihao.model.listener.OnModifyUserInfoListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

public class ModifyUserInfoInteractorImpl implements ModifyUserinfoInteractor {

    /**
     * Created anew on each modifyUserInfo call and read in its response handler to get the chat
     * login name.
     */
    UserPreferences preferences;

    @Override
    public void uploadUserPhoto(String photoPath, final OnModifyUserInfoListener listener) {
        // A null path skips the upload and reports success with a null bean, so callers can treat
        // having no new photo like a finished upload. The listener is called here without a null
        // check.
        if (photoPath == null) {
            listener.onUploadSuccess(null);
            return;
        }
        // The photo goes up as a file upload rather than as form parameters, and the local path is
        // passed as the final argument.
        OkHttpClientManager.uploadAsync("http://www.files.example/fileServer/fileUpload/uploadPicture.shtml", this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                handleUploadResult((PictureUploadBean) result);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onUploadError();
                }
            }

            public void handleUploadResult(PictureUploadBean bean) {
                if (listener != null) {
                    // Success is decided by the response code alone; any other code is reported as
                    // onUploadError.
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onUploadSuccess(bean);
                    } else
                        listener.onUploadError();
                }
            }

        }, photoPath);
    }

    @Override
    public void modifyUserInfo(String headerImg, String nickName, int sex, int age, int counterId, String phone, String job, String hobbies,
                               String password, String birthday, String cityId, String email, String signature, final int isComplete, final OnModifyUserInfoListener listener) {
        // Assigned before the request is posted so the callback can read the stored user name once
        // the response arrives. A second call made before the first responds replaces it.
        preferences = new UserPreferences();
        RequestParams params = new RequestParams();
        params.setPath("customer/completeCustomerInfo.shtml");
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        // Optional text fields are added only when non-empty, so a blank argument leaves that
        // field out of the request.
        if (!TextUtils.isEmpty(headerImg)) {//头像不为空
            params.putParam("ci_header_img", headerImg);

        }
        if (!TextUtils.isEmpty(nickName)) {//昵称不为空
            params.putParam("ci_nikename", nickName);

        }
        // Age is sent every time, including zero.
        params.putParam("ci_age", age);

        // A sex value of -1 omits the field; any other value, including 0, is sent.
        if (sex != -1) {
            params.putParam("ci_sex", sex);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.putParam("ci_phone", phone);
        }
        // The country id is omitted for both -1 and 0, so neither value is ever sent by this call.
        if ((counterId != -1) && counterId != 0) {
            params.putParam("ci_country_id", counterId);
        }
        if (!TextUtils.isEmpty(job)) {
            params.putParam("ci_job", job);
        }
        if (!TextUtils.isEmpty(hobbies)) {
            params.putParam("ci_hobbies", hobbies);
        }
        if (!TextUtils.isEmpty(password)) {
            // Only the MD5 digest from Utils.md5 is sent, not the plain password.
            params.putParam("ci_login_password", Utils.md5(password));
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.putParam("ci_birthday", birthday);
        }

        if (!TextUtils.isEmpty(cityId)) {
            params.putParam("ci_city_id", cityId);
        }
        // Email and signature are checked only for null, so unlike the fields above, an empty
        // string is still sent.
        if (email != null) {
            params.putParam("ci_email", email);
        }
        if (signature != null) {
            params.putParam("ci_signature", signature);
        }

        // The completion flag from the caller and an online flag of 1 are included on every
        // update.
        params.putParam("ci_is_complete", isComplete);
        params.putParam("ci_is_online", 1);
        // The update reply is parsed as PictureUploadBean, and only its code is examined.
        OkHttpClientManager.postParamsAsync(params, this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(final Object result) {
                handleModifyResult((PictureUploadBean) result);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onModifyError();
                }
            }

            public void handleModifyResult(final PictureUploadBean bean) {
                if (listener != null) {

                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        // After the server accepts the update, the chat login uses the stored user
                        // name as both account and password. onModifySuccess fires only if that
                        // login succeeds; a chat login error is reported as onModifyError even
                        // though the server had already accepted the update.
                        EMChatManager.getInstance().login(preferences.getUserName(), preferences.getUserName(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                listener.onModifySuccess();
                                MyLog.logDebug("dev->signup", "环信服务器登陆成功");
                            }

                            @Override
                            public void onError(int i, String s) {
                                listener.onModifyError();
                                MyLog.logDebug("dev->signup", "环信服务器登陆失败");
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });

                    } else {
                        listener.onModifyError();
                    }
                }
            }


        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }

    @Override
    public void uploadCompleteUserPhoto(String photoPath, final OnModifyUserInfoListener listener) {
        // This is the same null-path shortcut as uploadUserPhoto, but it reports through the
        // complete-profile callbacks.
        if (photoPath == null) {
            listener.onCompleteUserPictureSuccess(null);
            return;
        }
        OkHttpClientManager.uploadAsync("http://www.files.example/fileServer/fileUpload/uploadPicture.shtml", this, PictureUploadBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                handleCompletePictureResult((PictureUploadBean) result);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onCompleteUserPictureError();
                }
            }

            public void handleCompletePictureResult(PictureUploadBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onCompleteUserPictureSuccess(bean);
                    } else {
                        listener.onCompleteUserPictureError();
                    }
                }
            }

        }, photoPath);
    }

    @Override
    public void loginForUserInfo(final OnLoginFinishListener listener) {
        // The stored phone and the MD5 of the stored password are sent, which is the same hashing
        // modifyUserInfo applies to a new password.
        final UserPreferences preferences = new UserPreferences();

        RequestParams params = new RequestParams();
        params.setPath("customer/userLogin.shtml");
        params.putParam("ci_phone", preferences.getPhone());
        params.putParam("ci_login_password", Utils.md5(preferences.getPassword()));
        OkHttpClientManager.postParamsAsync(params, this, LoginBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                handleLoginResult((LoginBean) result);

            }

            @Override
            public void onFailure() {
                // A transport failure is reported with code 0, which keeps it apart from the
                // server codes passed on a rejected login.
                listener.onLoginError(0);
            }

            public void handleLoginResult(LoginBean bean) {
                if (HttpUtils.isSuccessCode(bean.getCode())) {

                    if (bean != null) {
                        if (bean.getResult() != null) {
                            LoginBean.ResultEntity entity = bean.getResult();
                            // The result entity is saved to UserPreferences before the listener
                            // hears of success, so listener code already sees the refreshed login
                            // data.
                            preferences.saveLoginInfo(entity);
                        }
                    }

                    listener.onLoginSuccess(bean);


                } else {

                    // The server's code string is converted to an int; Integer.valueOf throws
                    // NumberFormatException if it is not numeric.
                    listener.onLoginError(Integer.valueOf(bean.getCode()));
                }
            }

        });
    }

}
