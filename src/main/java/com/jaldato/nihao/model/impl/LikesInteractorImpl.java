/*
 * Loads one page of the signed-in user's unread likes. The listener is passed per call and
 * captured by the anonymous callback, so separate calls can report to separate listeners. destroy
 * hands cancelRequest the same object that each post passes to postParamsAsync.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.NoReadLikesBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.LikesInteractor;
import com.jaldato.nihao.model.listener.OnGetLikesListener;
import com.jaldato.nihao.utils.UserPreferences;

public class LikesInteractorImpl  implements LikesInteractor{

    @Override
    public void getNoReadLikesList(int page, int rows, final OnGetLikesListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.setPath("praise/getPraiseNoReadList.shtml");
        requestParams.putParam("ci_id", UserPreferences.getCurrentUserId());
        requestParams.putParam("page",page);
        requestParams.putParam("rows",rows);


        OkHttpClientManager.postParamsAsync(requestParams, this, NoReadLikesBean.class, new OkHttpClientManager.Callback<NoReadLikesBean>() {



            @Override
            public void onResponse(NoReadLikesBean object) {
               handleResponse(object);
            }

            @Override
            public void onFailure() {
               // A null listener is accepted both here and in handleResponse; the result is then
               // dropped without error.
               if(listener!=null){
                   listener.onGetLikeListError();
               }

            }
            public void handleResponse(NoReadLikesBean likesBean){
                 if(listener!=null){
                     // Only a code accepted by isSuccessCode delivers the bean; every other code
                     // ends in onGetLikeListError.
                     if(HttpUtils.isSuccessCode(likesBean.getCode())){
                         listener.onGetLikeListSuccess(likesBean);
                     }else{
                         listener.onGetLikeListError();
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
