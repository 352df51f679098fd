/*
 * Publishes a new event or updates an existing one, and loads the list of event categories,
 * reporting both through one listener given at construction. publishMyEvent copies the form values
 * from CreateEventParams into a single request, switching the server path and adding the event id
 * when the params mark an edit. Both requests post asynchronously with this interactor as owner
 * and log the reply code. They call the success callback only when HttpUtils accepts that code,
 * while a network failure and a rejected code share one failure callback. A null listener silences
 * all results.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.CreateEventParams;
import com.jaldato.nihao.bean.gson.CreateEventGetCategoryBean;
import com.jaldato.nihao.bean.gson.CreateEventPostBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.CreateEventInteractor;
import com.jaldato.nihao.model.listener.OnCreateEventListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;

public class CreateEventInteractorImpl implements CreateEventInteractor {

    /**
     * May be null; every callback checks it before use.
     */
    OnCreateEventListener listener;

    public CreateEventInteractorImpl(OnCreateEventListener listener) {
        this.listener = listener;
    }


    @Override
    public void publishMyEvent(CreateEventParams params) {
        RequestParams request = new RequestParams();

        //当前为编辑活动时,修改接口
        if (Utils.isOne(params.getIs_edit())) {
            // In edit mode the update path also carries ati_id to name the event, while the
            // publish path sends no event id.
            request.setPath("activityInfo/updateActivityInfo.shtml");
            request.putParam("ati_id", params.getAti_id());
        } else {
            request.setPath("activityInfo/publishActivityInfo.shtml");
        }

        // The owner is always the signed-in user from UserPreferences, never a value taken from
        // params.
        request.putParam("ci_id", UserPreferences.getCurrentUserId());
        request.putParam("ati_title", params.getTitle());
        request.putParam("ati_start_time", params.getStartTime());
        // End time is optional: TextUtils.isEmpty is true for null or "", and in that case
        // ati_end_time is left out entirely instead of being sent blank.
        if (!TextUtils.isEmpty(params.getEndTime())) {
            request.putParam("ati_end_time", params.getEndTime());
        }
        request.putParam("ati_city", params.getCity());
        request.putParam("ati_address", params.getDetailedAddress());
        request.putParam("ati_gpslat", params.getAti_gpslat());
        request.putParam("ati_gpslong", params.getAti_gpslong());
        request.putParam("ati_people_count", params.getParticipationNum());
        request.putParam("ati_sponsor", params.getSponsor());
        request.putParam("ati_atc_id", params.getEventId());
        request.putParam("ati_info", params.getMoreInfo());
        // Picture ids go as the single value picture_id_s, in whatever form getPicsId returns.
        request.putParam("picture_id_s", params.getPicsId());

        // Logs the parameters as a GET-style URL for debugging, while the request itself is still
        // posted.
        MyLog.logError("TAG", "url--->" + request.buildGetUrl());

        OkHttpClientManager.postParamsAsync(request, CreateEventInteractorImpl.this, CreateEventPostBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                CreateEventPostBean bean = (CreateEventPostBean) object;
                handleResult(bean);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onPublishEventFailed();
                }
            }

            // The code is logged before the listener check, so it shows in the log even when no
            // listener is set.
            public void handleResult(CreateEventPostBean bean) {
                MyLog.logError("Create Event", "ResultCode is " + bean.getCode());
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onPublishEventSuccess();
                    } else {
                        listener.onPublishEventFailed();
                    }
                }
            }
        });
    }


    @Override
    public void getEventCategory() {
        // Takes no parameters; on success the reply bean goes to the listener as it is.
        RequestParams params = new RequestParams();
        params.setPath("activityCategory/getActivityCategoryList.shtml");
        OkHttpClientManager.postParamsAsync(params, CreateEventInteractorImpl.this, CreateEventGetCategoryBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object object) {
                CreateEventGetCategoryBean bean = (CreateEventGetCategoryBean) object;
                handleResult(bean);

            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onGetEventCategoryFailed();
                }

            }

            public void handleResult(CreateEventGetCategoryBean bean) {
                MyLog.logError("Create Event", "ResultCode is " + bean.getCode());
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetEventCategorySuccess(bean);
                    } else {
                        listener.onGetEventCategoryFailed();
                    }
                }
            }
        });
    }
}
