/*
 * Fetches a customer profile and two code-info entries from the server, and reports each outcome
 * through an OnMeListener. Every request is posted asynchronously with this object as its tag, so
 * destroy can cancel all of them with one cancelRequest call. The profile lookup picks either an
 * id-based or an openid-based endpoint. When the returned profile belongs to the logged-in user,
 * the nickname and header image cached in UserPreferences are refreshed before the listener is
 * told.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.MeBean;
import com.jaldato.nihao.bean.gson.MoviesBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.MeInteractore;
import com.jaldato.nihao.model.listener.OnMeListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class MeInteractoreImpl implements MeInteractore {

    @Override
    public void getUserInfo(final OnMeListener listener, final int userId, String openId) {
        RequestParams params = new RequestParams();
        // A null or empty openId selects the default endpoint keyed by userId; otherwise userId is
        // not sent, and the lookup goes by openid alone.
        if (TextUtils.isEmpty(openId)) { // 默认模式使用用户id
            params.setPath("customer/getCustomerInfo.shtml");
            params.putParam("by_ci_id", userId);
            MyLog.logError("getUserInfo", "Mode Default" + userId + "");
        } else { // 使用openid查询
            params.setPath("customer/getCustomerInfoByOpenid.shtml");
            params.putParam("ci_openid", openId);
            MyLog.logError("getUserInfo", "Mode Open Id " + openId + "");
        }
        // ci_id always carries the logged-in user's id, whichever mode was chosen, so the request
        // states both who is asking and whose profile is wanted.
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        MyLog.logError("getUserInfo", "ci_id is " + UserPreferences.getCurrentUserId() + "\n open id is " + openId);
        OkHttpClientManager.postParamsAsync(params, this, MeBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object result) {
                handleUserInfo((MeBean) result);
            }

            @Override
            public void onFailure() {

                if (listener != null) {
                    listener.onGetUserInfoError();
                }

            }

            // Runs on the parsed body. A null body, or a code that HttpUtils.isSuccessCode
            // rejects, goes to onGetUserInfoError whenever a listener was supplied.
            public void handleUserInfo(MeBean result) {
                MyLog.logError("onResponse", "刚进入onResponse");

                if (listener != null && result != null) {//如果result不为null
                    if (HttpUtils.isSuccessCode(result.getCode())) {
                        MyLog.logError("onResponse", "Message" + result.getMessage() + "\nbean 的内容 " + result.getResult());
                        result.getResult();

                        if (result.getResult() == null) {
                            listener.onGetUserInfoError();
                            MyLog.logError("onResponse", "error");
                        } else if (result.getResult().getCi_id() == UserPreferences.getCurrentUserId()) {
                            UserPreferences preferences = new UserPreferences();
                            User user = result.getResult();
                            preferences.setNickName(user.getCi_nikename());
                            preferences.setHeaderImg(user.getCi_header_img());
                        }

                        listener.onGetUserInfoSuccess(result);

                    } else {
                        MyLog.logError("onResponse", "error");
                        listener.onGetUserInfoError();
                    }

                } else if (listener != null) {
                    listener.onGetUserInfoError();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Cancels every pending request tagged with this instance, which covers all three lookups
        // started here.
        OkHttpClientManager.cancelRequest(this);
    }

    @Override
    public void getMovieUrl(final OnMeListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("codeInfo/getCodeInfoByTypeIdAndCode.shtml");
        // The type id and code pair selects which code-info entry the server returns.
        // getBottlesUrl calls the same endpoint with the same code and a different type id.
        params.putParam("cinfo_ctype_id", "43");
        params.putParam("cinfo_code", "1");
        OkHttpClientManager.postParamsAsync(params, this, MoviesBean.class, new OkHttpClientManager.Callback() {

            @Override
            public void onResponse(Object result) {
                deliverMovies((MoviesBean) result);
            }

            @Override
            public void onFailure() {
            }

            public void deliverMovies(MoviesBean bean) {
                // Unlike getUserInfo, the listener is called without a null check, so callers must
                // pass a non-null one.
                listener.onGetMovies(bean);
            }
        });
    }

    @Override
    public void getBottlesUrl(final OnMeListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("codeInfo/getCodeInfoByTypeIdAndCode.shtml");
        // Only this type id differs from getMovieUrl, and the reply is parsed with the same
        // MoviesBean class.
        params.putParam("cinfo_ctype_id", "50");
        params.putParam("cinfo_code", "1");
        OkHttpClientManager.postParamsAsync(params, this, MoviesBean.class, new OkHttpClientManager.Callback() {

            @Override
            public void onResponse(Object result) {
                deliverBottles((MoviesBean) result);
            }

            @Override
            public void onFailure() {
            }

            public void deliverBottles(MoviesBean bean) {
                listener.onGetBottles(bean);
            }
        });
    }

}
