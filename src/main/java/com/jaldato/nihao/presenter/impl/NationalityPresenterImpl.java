/*
 * Loads the list of all countries through an interactor and reports it to the view, showing
 * progress while the request runs. Success is delivered at once, but an error is posted to a
 * Handler with a half-second delay. The destroy method clears that Handler's pending callbacks, so
 * a queued error is dropped after teardown.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.NationalityBean;
import com.jaldato.nihao.model.impl.NationalityInteractorImpl;
import com.jaldato.nihao.model.listener.OnNationalityFinishListener;
import com.jaldato.nihao.presenter.NationalityPresenter;
import com.jaldato.nihao.view.NationalityView;

/**
 * NationalityPresenterImpl
 */
public class NationalityPresenterImpl implements OnNationalityFinishListener, NationalityPresenter {

    private NationalityInteractorImpl interactor;
    NationalityView view;
    private Handler handler;

    public NationalityPresenterImpl(NationalityView view) {
        this.view = view;
        interactor = new NationalityInteractorImpl();
        // The no-argument Handler uses the constructing thread's looper, so the delayed error runs
        // on that thread.
        handler = new Handler();
    }

    @Override
    public void getAllCountry() {
        view.showProgress();
        interactor.getAllCountry(this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onGetAllCountrySuccess(NationalityBean nationalityBean) {
        view.hideProgress();
        view.getAllCountrySuccess(nationalityBean);
    }

    @Override
    public void onGetAllCountryError() {
        // The 500 ms delay means a fast failure still keeps the progress indicator visible for at
        // least half a second before the error is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideProgress();
                view.getAllCountryError();
            } }, 500);
    }
}
