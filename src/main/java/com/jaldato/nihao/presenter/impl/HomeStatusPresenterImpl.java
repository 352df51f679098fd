/*
 * Loads status feeds for three tabs after an optional Handler delay, and handles praise, status
 * deletion and location. The type argument picks which interactor request runs. showProgress,
 * derived from the delay, later picks the error path. The interactor gets this presenter both at
 * construction and in several per-call arguments. destroy cancels queued loads before releasing
 * the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.bean.gson.DiscoverFilterBean;
import com.jaldato.nihao.bean.gson.HomeStatusBean;
import com.jaldato.nihao.model.HomeStatusInteractor;
import com.jaldato.nihao.model.impl.HomeStatusInteractorImpl;
import com.jaldato.nihao.model.listener.OnHomeStatusListener;
import com.jaldato.nihao.presenter.HomeStatusPresenter;
import com.jaldato.nihao.ui.fragment.HomeStatusFragment;
import com.jaldato.nihao.view.HomeStatusView;

public class HomeStatusPresenterImpl implements OnHomeStatusListener, HomeStatusPresenter {
    HomeStatusView view;
    HomeStatusInteractor interactor;
    /**
     * 标记加载时是否显示进度栏
     */
    boolean showProgress = false;
    private Handler handler;


    public HomeStatusPresenterImpl(HomeStatusView view) {
        this.view = view;
        // Listener bound at construction. addPraise and delPraise pass no callback of their own.
        interactor = new HomeStatusInteractorImpl(this);
        handler = new Handler();
    }

    @Override
    public void getStatusList(final int type, final int pageSize, final int pageIndex, long delay, final DiscoverFilterBean filter) {
        // A delay of -1 means run immediately without progress; any other value shows progress.
        // For example, a delay of 200 waits, then shows progress if the view exists.
        showProgress = delay != -1;
        //延时为-1时立即执行且不显示进度
        if (delay == -1) {
            delay = 0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showProgress && view != null) {
                    view.showProgress();
                }
                // A type matching none of the three constants issues no request.
                switch (type) {
                    // Only the home tab passes pageSize and the filter; follow and friend send
                    // just the page index.
                    case HomeStatusFragment.TYPE_HOME:
                        interactor.getDiscover(pageIndex, pageSize, HomeStatusPresenterImpl.this, filter);
                        break;
                    case HomeStatusFragment.TYPE_FOLLOW:
                        interactor.getFollow(pageIndex, HomeStatusPresenterImpl.this);
                        break;
                    case HomeStatusFragment.TYPE_FRIEND:
                        interactor.getMe(pageIndex, HomeStatusPresenterImpl.this);
                        break;
                }
            }
        }, delay);

    }

    @Override
    public void destroy() {
        // Removes any queued status load so it does not run after destroy.
        handler.removeCallbacksAndMessages(null);
        interactor.destroy();
    }

    @Override
    public void addPraise(int subjectId) {
        this.interactor.addPraise(subjectId);
    }

    @Override
    public void delPraise(int subjectId) {
        interactor.delPraise(subjectId);
    }

    @Override
    public void delStatus(int id, int position) {
        interactor.delStatus(id, position, this);
    }

    @Override
    public void location() {
        // The result returns through onLocationSuccess or onLocationError.
        interactor.location(this);
    }


    @Override
    public void onGetStatusListSuccess(HomeStatusBean bean) {
        if (view != null) {
            view.onGetStatusListSuccess(bean);
            view.hideProgress();
        }


    }

    @Override
    public void onGetStatusListError() {
        // Nothing happens when view is null. Otherwise progress is hidden, and showProgress picks
        // a network error or a list error.
        if (view != null) {
            view.hideProgress();
            if (showProgress) {
                view.networkError();
            } else {
                view.onGetStatusListError();
            }
        }
    }

    @Override
    public void onDelStatusError() {
        view.onDelStatusError();
    }

    @Override
    public void onDelStatusSuccess(int id, int position) {
        view.onDelStatusSuccess(id, position);
    }

    @Override
    public void onLocationSuccess(final String currentCity, double lat, double lng, AllCityBean bean) {
        // The city name, coordinates and city bean from the interactor are forwarded unchanged.
        view.locationSuccess(currentCity, lat, lng, bean);
    }

    @Override
    public void onLocationError() {
        view.locationError();
    }


}
