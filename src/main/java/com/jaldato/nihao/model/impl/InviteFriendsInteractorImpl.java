/*
 * Asks the server to send a recommendation to one phone number on behalf of the signed-in user,
 * and reports success or failure to the listener given at construction. inviteMobileContact passes
 * this object to postParamsAsync, and destroy hands the same object to cancelRequest. A null
 * listener makes every result silently dropped rather than throwing.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.InviteFriendsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.InviteFriendsInteractor;
import com.jaldato.nihao.model.listener.InviteFriendsListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class InviteFriendsInteractorImpl implements InviteFriendsInteractor {

    InviteFriendsListener listener ;

    public InviteFriendsInteractorImpl(InviteFriendsListener listener){
        super();
        this.listener = listener;
    }

    @Override
    public void inviteMobileContact(String phone) {

        RequestParams requestParams = new RequestParams();
        requestParams.setPath("/customer/userRecommend.shtml");
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
        // The phone string goes out exactly as given; no formatting, trimming or emptiness check
        // happens before it is sent.
        requestParams.putParam("ci_phone_s", phone);
        OkHttpClientManager.postParamsAsync(requestParams, this, InviteFriendsBean.class, new OkHttpClientManager.Callback<InviteFriendsBean>() {
            @Override
            public void onResponse(InviteFriendsBean object) {
               handleResponse(object);
            }

            @Override
            public void onFailure() {
                // Both the failure path and handleResponse check the listener first, so results
                // that arrive after it was set to null are ignored.
                if(listener!=null){
                    listener.onInviteMobileContactFailed();
                }

            }
            public void handleResponse(InviteFriendsBean inviteFriendsBean){
                if(listener!=null){
                    // isSuccessCode decides the branch. Any code it rejects is reported the same
                    // way as a transport failure, through onInviteMobileContactFailed.
                    if(HttpUtils.isSuccessCode(inviteFriendsBean.getCode())){
                        listener.onInviteMobileContactSuccess();
                        MyLog.e("InviteResponse","invite mobile contact success");
                    }else{
                        listener.onInviteMobileContactFailed();
                        MyLog.e("InviteResponse","invite mobile contact failed");
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
