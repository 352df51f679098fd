package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.CancelHideHisMomentsBean;
import com.jaldato.nihao.bean.gson.CancelLetHimSeeMyMomentsBean;
import com.jaldato.nihao.bean.gson.SetHideHisMomentsBean;
import com.jaldato.nihao.bean.gson.SetLetHimSeeMyMomentsBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.OtherUserSettingInteractor;
import com.jaldato.nihao.model.listener.OnOtherUserSettingListener;
import com.jaldato.nihao.utils.UserPreferences;

/**
 * Per-friend settings of the current user: the remark name and the two moments blocks.
 * "Let him see my moments" removes the her-not-look-me block and its cancel adds it; "hide his
 * moments" adds the me-not-look-her block and its cancel removes it.
 */
public class OtherUserSettingInteractorImpl implements OtherUserSettingInteractor {

    private RequestParams buildBlockParams(String path, int fid) {
        RequestParams params = new RequestParams();
        params.setPath(path);
        params.putParam("da_ci_id", UserPreferences.getCurrentUserId());
        params.putParam("da_scoundrel_id", fid);
        return params;
    }

    @Override
    public void setLetHimSeeMyMoments(int fid, final OnOtherUserSettingListener listener) {
        RequestParams params = buildBlockParams(HttpConstant.DELETE_HER_NOT_LOOK_ME_URL, fid);
        OkHttpClientManager.postParamsAsync(params, this, SetLetHimSeeMyMomentsBean.class, new OkHttpClientManager.Callback<SetLetHimSeeMyMomentsBean>() {
            @Override
            public void onResponse(SetLetHimSeeMyMomentsBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onSetLetHimSeeMyMomentsSuccess(response);
                } else {
                    listener.onSetLetHimSeeMyMomentsFailed();
                }
            }

            @Override
            public void onFailure() {
                listener.onSetLetHimSeeMyMomentsFailed();
            }
        });
    }

    @Override
    public void cancelLetHimSeeMyMoments(int fid, final OnOtherUserSettingListener listener) {
        RequestParams params = buildBlockParams(HttpConstant.ADD_HER_NOT_LOOK_ME_URL, fid);
        OkHttpClientManager.postParamsAsync(params, this, CancelLetHimSeeMyMomentsBean.class, new OkHttpClientManager.Callback<CancelLetHimSeeMyMomentsBean>() {
            @Override
            public void onResponse(CancelLetHimSeeMyMomentsBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onCancelLetHimSeeMyMomentsSuccess(response);
                } else {
                    listener.onCancelLetHimSeeMyMomentsFailed();
                }
            }

            @Override
            public void onFailure() {
                listener.onCancelLetHimSeeMyMomentsFailed();
            }
        });
    }

    @Override
    public void setHideHisMoments(int fid, final OnOtherUserSettingListener listener) {
        RequestParams params = buildBlockParams(HttpConstant.ADD_ME_NOT_LOOK_HER_URL, fid);
        OkHttpClientManager.postParamsAsync(params, this, SetHideHisMomentsBean.class, new OkHttpClientManager.Callback<SetHideHisMomentsBean>() {
            @Override
            public void onResponse(SetHideHisMomentsBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onSetHideHisMomentsSuccess(response);
                } else {
                    listener.onSetHideHisMomentsFailed();
                }
            }

            @Override
            public void onFailure() {
                listener.onSetHideHisMomentsFailed();
            }
        });
    }

    @Override
    public void cancelHideHisMoments(int fid, final OnOtherUserSettingListener listener) {
        RequestParams params = buildBlockParams(HttpConstant.DELETE_ME_NOT_LOOK_HER_URL, fid);
        OkHttpClientManager.postParamsAsync(params, this, CancelHideHisMomentsBean.class, new OkHttpClientManager.Callback<CancelHideHisMomentsBean>() {
            @Override
            public void onResponse(CancelHideHisMomentsBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onCancelHideHisMomentsSuccess(response);
                } else {
                    listener.onCancelHideHisMomentsFailed();
                }
            }

            @Override
            public void onFailure() {
                listener.onCancelHideHisMomentsFailed();
            }
        });
    }

    @Override
    public void setRemarks(String nickName, int fid, final OnOtherUserSettingListener listener) {
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.UPDATE_REMARK_NAME_URL);
        params.putParam("cr_relation_ci_id", UserPreferences.getCurrentUserId());
        params.putParam("cr_by_ci_id", fid);
        params.putParam("cr_remark_name", nickName);
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new OkHttpClientManager.Callback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (HttpUtils.isSuccessCode(response.getCode())) {
                    listener.onSetRemarksSuccess();
                } else {
                    listener.onSetRemarksFailed();
                }
            }

            @Override
            public void onFailure() {
                listener.onSetRemarksFailed();
            }
        });
    }
}
