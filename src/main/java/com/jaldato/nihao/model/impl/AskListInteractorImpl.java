/*
 * Fetches lists of asks for browsing screens. Each method posts to askInfo/getAskInfoList.shtml or
 * askInfo/getHotAskInfoList.shtml, tags the request with this object, and routes the result to
 * either the normal-list or the hot-list callbacks of an OnAskListListener. The category variants
 * and the home variants differ in how they fill akc_id and aki_area. The category ones send the
 * given category and leave out area 0, while the home ones send an empty akc_id, and an empty
 * aki_area for city 0. Hot lists are always the first page of 5 rows, and normal lists are pages
 * of 20.
 */
package com.jaldato.nihao.model.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.AskListInteractor;
import com.jaldato.nihao.model.listener.OnAskListListener;
import com.jaldato.nihao.utils.MyLog;
import com.jaldato.nihao.utils.UserPreferences;

public class AskListInteractorImpl implements AskListInteractor {
    @Override
    public void getAskList(int categoryId, int area, String keyword, int page, final OnAskListListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("askInfo/getAskInfoList.shtml");
        // Only getAskList sends the current user id; the other three methods leave ci_id out.
        params.putParam("ci_id", UserPreferences.getCurrentUserId());
        params.putParam("akc_id", categoryId);
        params.putParam("rows", 20);
        params.putParam("page", page);
        // Area 0 means no filter here and the key is left out entirely: area 0 sends no aki_area,
        // while area 12 sends aki_area 12.
        if (area != 0) {
            params.putParam("aki_area", area);
        }
        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves akc_search
        // out.
        if (!TextUtils.isEmpty(keyword)) {
            params.putParam("akc_search", (Object) keyword);
        }
        OkHttpClientManager.postParamsAsync(params, this, AskListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((AskListBean) o);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onGetAskListError();
            }

            // A non-success code goes to the same error callback as a network failure, so the
            // listener cannot tell the two apart.
            public void handleResponse(AskListBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetAskListSuccess(bean);
                    } else {
                        listener.onGetAskListError();
                    }
                }
            }
        });
    }

    @Override
    public void getHotAskList(int categoryId, int area, String keyword, final OnAskListListener listener) {
        RequestParams params = new RequestParams();
        params.setPath("askInfo/getHotAskInfoList.shtml");
        params.putParam("akc_id", categoryId);
        if (area != 0) {
            params.putParam("aki_area", area);
        }
        // Hot lists use a fixed first page of 5 rows, and there is no page argument to move past
        // them.
        params.putParam("rows", 5);
        params.putParam("page", 1);
        if (!TextUtils.isEmpty(keyword)) {
            params.putParam("akc_search", (Object) keyword);
        }
        OkHttpClientManager.postParamsAsync(params, this, AskListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((AskListBean) o);
            }

            @Override
            public void onFailure() {
                if (listener != null)
                    listener.onGetHotAskListError();
            }

            public void handleResponse(AskListBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetHotAskListSuccess(bean);
                    } else {
                        listener.onGetHotAskListError();
                    }
                }
            }
        });
    }

    /**
     * Home feed variant of getAskList: it uses the same path and page size, but sends no ci_id and
     * no real category.
     */
    @Override
    public void getHomeAskList(int cityId, String keyWord, int page, final OnAskListListener listener) {
        MyLog.e("params--cityId-->", cityId + "");
        MyLog.e("params--keyWord-->", keyWord + "");
        MyLog.e("params--page-->", page + "");

        RequestParams params = new RequestParams();
        params.setPath("askInfo/getAskInfoList.shtml");
        // akc_id is sent with an empty value rather than left out.
        params.putParam("akc_id", (Object) "");
        params.putParam("rows", 20);
        params.putParam("page", page);

        // Unlike getAskList, city 0 still sends aki_area, only with an empty value; a nonzero city
        // id is sent as a number.
        if (cityId == 0) {
            params.putParam("aki_area", (Object) "");
        } else {
            params.putParam("aki_area", cityId);
        }

        if (!TextUtils.isEmpty(keyWord)) {
            params.putParam("akc_search", (Object) keyWord);
        }
        OkHttpClientManager.postParamsAsync(params, this, AskListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((AskListBean) o);
            }

            @Override
            public void onFailure() {
                // Uses the normal-list callbacks shared with getAskList, so a listener serving
                // both cannot tell which request failed.
                if (listener != null)
                    listener.onGetAskListError();
            }

            public void handleResponse(AskListBean bean) {
                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetAskListSuccess(bean);
                    } else {
                        listener.onGetAskListError();
                    }
                }
            }
        });
    }

    @Override
    public void getHomeHotAskList(int cityId, String keyword, final OnAskListListener listener) {
        MyLog.e("hot-p-cityId-->", cityId + "");
        MyLog.e("hot-p-keyWord-->", keyword + "");
        RequestParams params = new RequestParams();
        params.setPath("askInfo/getHotAskInfoList.shtml");
        // Applies the same empty-value rules for akc_id and aki_area as getHomeAskList, here to
        // the fixed 5-row hot page.
        params.putParam("akc_id", (Object) "");
        params.putParam("rows", 5);
        params.putParam("page", 1);
        if (cityId == 0) {
            params.putParam("aki_area", (Object) "");
        } else {
            params.putParam("aki_area", cityId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.putParam("akc_search", (Object) keyword);
        }
        OkHttpClientManager.postParamsAsync(params, this, AskListBean.class, new OkHttpClientManager.Callback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((AskListBean) o);
            }

            @Override
            public void onFailure() {

                if (listener != null)
                    listener.onGetHotAskListError();
            }

            public void handleResponse(AskListBean bean) {

                if (listener != null) {
                    if (HttpUtils.isSuccessCode(bean.getCode())) {
                        listener.onGetHotAskListSuccess(bean);
                    } else {
                        listener.onGetHotAskListError();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Cancels every request any method here posted, since all of them use this as the tag.
        OkHttpClientManager.cancelRequest(this);
    }
}
