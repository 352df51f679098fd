package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.BaseBean;
import com.jaldato.nihao.bean.gson.WelcomeBean;
import com.jaldato.nihao.http.HttpConstant;
import com.jaldato.nihao.http.OkHttpAsyncTaskInitialize;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.http.RequestParams;
import com.jaldato.nihao.model.WelcomeInteractor;
import com.jaldato.nihao.model.impl.WelcomeInteractorImpl;
import com.jaldato.nihao.model.listener.WelcomeListener;
import com.jaldato.nihao.presenter.WelcomePresenter;
import com.jaldato.nihao.safety.SafetyUtils;
import com.jaldato.nihao.view.WelcomeView;

/**
 * Splash-screen work: the ad index for the next launch, and the key exchange that sets up the
 * request encryption.
 */
public class WelcomePresenterImpl implements WelcomeListener, WelcomePresenter {

    private WelcomeView view;
    private WelcomeInteractor interactor;

    public WelcomePresenterImpl(WelcomeView view) {
        this.view = view;
        interactor = new WelcomeInteractorImpl(this);
    }

    @Override
    public void getWelcomeAdIndex() {
        interactor.getWelcomeAdIndex();
    }

    /**
     * Refreshes the stored header values, then asks the server for its keys. The task reports
     * success only when SafetyUtils accepts the appKey and publicKey response headers.
     */
    @Override
    public void initializeEncryption() {
        SafetyUtils.refreshSafetyPreferences();
        RequestParams params = new RequestParams();
        params.setPath(HttpConstant.CHECK_CODE_URL);
        new OkHttpAsyncTaskInitialize(2, new OkHttpClientManager.Callback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                view.onInitializeEncryptionSuccess(response);
            }

            @Override
            public void onFailure() {
                view.onInitializeEncryptionFailure();
            }
        }, BaseBean.class).execute(this, params);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onGetAdIndexSuccess(WelcomeBean result) {
        view.onGetAdIndexSuccess(result);
    }

    @Override
    public void onGetAdIndexFailed() {
        view.onGetAdIndexFailed();
    }
}
