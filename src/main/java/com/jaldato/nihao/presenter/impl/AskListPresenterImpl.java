/*
 * Loads an ask list and a hot ask list as two independent requests and shows the content only once
 * both have succeeded, in either order. askListLoaded and hotAskListLoaded track which halves have
 * arrived; a failure before either has loaded shows a network error, while a later failure reports
 * only that half. The same flags serve both the object-scoped lists and the home lists. A
 * non-empty keyword clears both flags so a search behaves like a first load.
 */
package com.jaldato.nihao.presenter.impl;

import android.text.TextUtils;

import com.jaldato.nihao.bean.gson.AskListBean;
import com.jaldato.nihao.model.AskListInteractor;
import com.jaldato.nihao.model.impl.AskListInteractorImpl;
import com.jaldato.nihao.model.listener.OnAskListListener;
import com.jaldato.nihao.presenter.AskListPresenter;
import com.jaldato.nihao.view.AskListView;

public class AskListPresenterImpl implements OnAskListListener, AskListPresenter {
    private AskListInteractor interactor;
    private AskListView view;
    /**
     * Only a non-empty keyword in an init call resets these flags; an empty keyword keeps their
     * earlier values.
     */
    private boolean askListLoaded = false;
    private boolean hotAskListLoaded = false;

    public AskListPresenterImpl(AskListView view) {
        this.view = view;
        interactor = new AskListInteractorImpl();
    }

    @Override
    public void initAskList(int pageNum, int lang, int objectId, String keyWord) {
        // Trace with keyword "tea": both flags false; if the hot list arrives first, onShowContent
        // waits until the ask list arrives, and then fires.
        if (!TextUtils.isEmpty(keyWord)) {
            askListLoaded = false;
            hotAskListLoaded = false;
        }
        view.showProgress();
        // Both halves are requested together; the callbacks may arrive in any order.
        interactor.getAskList(lang, objectId, keyWord, pageNum, this);
        interactor.getHotAskList(lang, objectId, keyWord, this);
    }

    @Override
    public void initHomeAskList(int pageNum, int langTag, String keyWord, boolean isUpdate) {
        if (!TextUtils.isEmpty(keyWord)) {
            askListLoaded = false;
            hotAskListLoaded = false;
        }
        // Home lists show progress only when isUpdate is true.
        if (isUpdate) {
            view.showProgress();
        }
        interactor.getHomeAskList(langTag, keyWord, pageNum, this);
        interactor.getHomeHotAskList(langTag, keyWord, this);
    }

    @Override
    public void getAskListByPage(int lang, int objectId, String keyWord, int pageNum) {
        // Page 1 also refreshes the hot list; later pages fetch only the paged list.
        if (pageNum == 1) {
            interactor.getHotAskList(lang, objectId, keyWord, this);
        }
        interactor.getAskList(lang, objectId, keyWord, pageNum, this);
    }

    @Override
    public void getHomeAskListByPage(int langTag, String keyWord, int pageNum) {
        if (pageNum == 1) {
            interactor.getHomeHotAskList(langTag, keyWord, this);
        }
        interactor.getHomeAskList(langTag, keyWord, pageNum, this);
    }


    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onGetHotAskListSuccess(AskListBean askListBean) {
        hotAskListLoaded = true;
        // The hot list is handed to the view right away, but onShowContent waits for the ask list
        // as well.
        view.onGetHotAskListSuccess(askListBean);
        if (askListLoaded) {
            view.onShowContent();
        }
    }

    @Override
    public void onGetHotAskListError() {
        // With nothing loaded yet, the whole screen shows a network error; once either half has
        // loaded, only the hot-list error is reported.
        if (!askListLoaded && !hotAskListLoaded) {
            view.hideProgress();
            view.onNetworkError();
        } else {
            view.onGetHotAskListError();
        }

    }

    @Override
    public void onGetAskListSuccess(AskListBean askListBean) {
        askListLoaded = true;
        view.onGetAskListSuccess(askListBean);
        // Mirrors onGetHotAskListSuccess, so content appears after the later of the two successes.
        if (hotAskListLoaded) {
            view.onShowContent();
        }
    }

    @Override
    public void onGetAskListError() {
        // Same rule as the hot list: a network error only when neither half has loaded, otherwise
        // just the ask-list error.
        if (!askListLoaded && !hotAskListLoaded) {
            view.hideProgress();
            view.onNetworkError();
        } else {
            view.onGetAskListError();
        }
    }
}
