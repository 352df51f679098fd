package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.MyEventsBean;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.GetMyEventsInteractor;
import com.jaldato.nihao.model.listener.OnMyEventsListener;

/**
 * Event lists and deletion for a user. All requests are tagged with this instance.
 */
public class GetMyEventsInteractorImpl implements GetMyEventsInteractor {
    @Override // com.jaldato.nihao.model.GetMyEventsInteractor
    public void getMyHostingEvents(int pageNum, int ciID, OnMyEventsListener listener) {
        RequestParams params = new RequestParams();
        params.putParam("page", Integer.valueOf(pageNum));
        params.putParam("type_id", (Object) 2);
        params.putParam("ci_id", Integer.valueOf(ciID));
        params.putParam("rows", (Object) 20);
        params.setPath("activityInfo/getActivityInfoList.shtml");
        OkHttpClientManager.postParamsAsync(params, this, MyEventsBean.class, new GetMyEventsInteractorImpl$1(this, listener));
    }

    @Override // com.jaldato.nihao.model.GetMyEventsInteractor
    public void getMyRegisteredEvents(int pageNum, int ciId, OnMyEventsListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("activityParticipate/getParticipantActivity.shtml");
        params.putParam("page", Integer.valueOf(pageNum));
        params.putParam("ci_id", Integer.valueOf(ciId));
        OkHttpClientManager.postParamsAsync(params, this, MyEventsBean.class, new GetMyEventsInteractorImpl$2(this, listener));
    }

    @Override // com.jaldato.nihao.model.GetMyEventsInteractor
    public void deleteMyEvent(int id, int ciID, OnMyEventsListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("activityInfo/deleteActivityInfo.shtml");
        params.putParam("ati_id", Integer.valueOf(id));
        params.putParam("ci_id", Integer.valueOf(ciID));
        OkHttpClientManager.postParamsAsync(params, this, BaseBean.class, new GetMyEventsInteractorImpl$3(this, listener));
    }

    @Override // com.jaldato.nihao.model.GetMyEventsInteractor
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
