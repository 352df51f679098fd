/*
 * Loads the full city list through the interactor with progress shown, forwarding success at once
 * but holding a failure back 500 ms on a Handler before hiding progress and reporting it. destroy
 * releases the interactor and removes that pending post, so no error reaches the view afterwards.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.AllCityBean;
import com.jaldato.nihao.model.LiveCityInteractor;
import com.jaldato.nihao.model.impl.LiveCityInteractorImpl;
import com.jaldato.nihao.model.listener.OnLiveCityFinishListener;
import com.jaldato.nihao.presenter.LiveCityPresenter;
import com.jaldato.nihao.view.LiveCityView;

public class LiveCityPresenterImpl implements OnLiveCityFinishListener, LiveCityPresenter {
    LiveCityView view;
    private LiveCityInteractor interactor;
    private Handler handler;

    public LiveCityPresenterImpl(LiveCityView view) {
        this.view = view;
        interactor = new LiveCityInteractorImpl();
        handler = new Handler();
    }

    @Override
    public void getAllCity() {
        view.showProgress();
        interactor.getAllCity(LiveCityPresenterImpl.this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onGetAllCitySuccess(AllCityBean list) {
        view.hideProgress();
        view.getAllCitySuccess(list);
    }

    @Override
    public void onGetAllCityError() {
        // The handler belongs to the thread that built the presenter, so the delayed view calls
        // run on that thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideProgress();
                view.getAllCityError();
            }
        }, 500);
    }
}
