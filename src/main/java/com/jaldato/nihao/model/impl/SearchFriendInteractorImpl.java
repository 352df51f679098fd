/*
 * Queries the server for customers by nickname and hands each page of results to an
 * OnSearchFriendListerner. The search can run across all users, or within one user's relations in
 * either direction. Both queries write into the one RequestParams created in the constructor,
 * setting its path and keys before each post. destroy passes this interactor to cancelRequest,
 * which is the same object given to every postParamsAsync call. When the listener is null, every
 * reply and every failure is dropped without a callback.
 */
package com.jaldato.nihao.model.impl;

import com.jaldato.nihao.bean.gson.SearchFriendsBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.SearchFriendInteractor;
import com.jaldato.nihao.model.listener.OnSearchFriendListerner;
import com.jaldato.nihao.ui.activity.FollowActivity;
import com.jaldato.nihao.utils.UserPreferences;

public class SearchFriendInteractorImpl implements SearchFriendInteractor {

    /**
     * Shared by getCustomerList and getSearchResultList; each call sets its path and parameters on
     * this instance instead of building a new one.
     */
    private RequestParams params;

    public SearchFriendInteractorImpl() {
        params = new RequestParams();
    }

    @Override
    public void getCustomerList(int ci_id, String nikeName, int pageIndex, int rows,
                                final OnSearchFriendListerner listerner) {
        params.setPath("customer/getCustomerByNikeName.shtml");
        params.putParam("ci_nikename", nikeName);
        params.putParam("ci_id", ci_id);
        params.putParam("page", pageIndex);
        params.putParam("rows", rows);
        OkHttpClientManager.postParamsAsync(params, this, SearchFriendsBean.class,
                new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        dispatchCustomerListResult((SearchFriendsBean) result);
                    }

                    @Override
                    public void onFailure() {
                        if(listerner != null){
                            listerner.onGetCustomerListError();
                        }
                    }

                    // A reply counts as a success only when HttpUtils.isSuccessCode accepts its
                    // code; otherwise the same error callback as a transport failure fires.
                    public void dispatchCustomerListResult(SearchFriendsBean result){
                        if(listerner != null){
                            if(HttpUtils.isSuccessCode(result.getCode())){
                                listerner.onGetCustomerListSuccess(result);
                            }else {
                                listerner.onGetCustomerListError();
                            }
                        }
                    }
                });

    }

    @Override
    public void getSearchResultList(int currentUserId, int ci_id, int fromWhere,
                                    String nikeName, int pageIndex, int rows,
                                    final OnSearchFriendListerner listerner) {
        // TYPE_FOLLOWING queries the me-to-other relation endpoint with ci_id as
        // cr_relation_ci_id. Every other value, including unknown ones, falls to the other-to-me
        // endpoint with ci_id as cr_by_ci_id.
        if (fromWhere == FollowActivity.TYPE_FOLLOWING) {//我和别人
            params.setPath("customerRelation/getMeToOtherRelationCustomer.shtml");
            params.putParam("cr_relation_ci_id", ci_id);
        } else {//别人和我
            params.setPath("customerRelation/getOtherToMeRelationCustomer.shtml");
            params.putParam("cr_by_ci_id", ci_id);
        }
        params.putParam("search_name", nikeName);
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("page", pageIndex);
        params.putParam("rows", 20);
        OkHttpClientManager.postParamsAsync(params, this, SearchFriendsBean.class,
                new OkHttpClientManager.Callback() {
                    @Override
                    public void onResponse(Object result) {
                        dispatchSearchResultListResult((SearchFriendsBean) result);
                    }

                    @Override
                    public void onFailure() {
                        if(listerner != null){
                            listerner.onGetSearchResultListError();
                        }
                    }

                    // Uses the same null-listener and success-code handling as
                    // dispatchCustomerListResult, routed to the search-result callbacks.
                    public void dispatchSearchResultListResult(SearchFriendsBean result){
                        if(listerner != null){
                            if(HttpUtils.isSuccessCode(result.getCode())){
                                listerner.onGetSearchResultListSuccess(result);
                            }else {
                                listerner.onGetSearchResultListError();
                            }
                        }
                    }
                });
    }

    /**
     * Passes this to cancelRequest, the same object supplied with each request posted above.
     */
    @Override
    public void destroy() {
        OkHttpClientManager.cancelRequest(this);
    }
}
