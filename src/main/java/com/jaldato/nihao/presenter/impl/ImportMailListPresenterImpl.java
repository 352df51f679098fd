/*
 * Loads the customer list and sends follow requests through the interactor, passing itself as
 * listener and forwarding each result to the view. Progress is shown before the customer load; a
 * load error is held back 500 ms on a Handler before progress is hidden and the error shown, and
 * destroy removes that pending post.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.MailListBean;
import com.jaldato.nihao.model.ImportMailListInteractor;
import com.jaldato.nihao.model.impl.ImportMailListInteractorImpl;
import com.jaldato.nihao.model.listener.OnImportMailListListener;
import com.jaldato.nihao.presenter.ImportMailListPresenter;
import com.jaldato.nihao.view.ImportMailListView;

public class ImportMailListPresenterImpl implements OnImportMailListListener, ImportMailListPresenter {
    private ImportMailListInteractor interactor;
    ImportMailListView view;
    private Handler handler;

    public ImportMailListPresenterImpl(ImportMailListView view) {
        this.view = view;
        interactor = new ImportMailListInteractorImpl();
        handler = new Handler();
    }

    @Override
    public void getCustomer() {
        view.showProgress();
        interactor.getCustomer(ImportMailListPresenterImpl.this);
    }

    /**
     * 关注一下
     */
    @Override
    public void follow(int ci_id) {
        // Follow shows no progress; only onFollowSuccess or onFollowError reach the view.
        interactor.follow(ci_id, this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onGetCustomerSuccess(MailListBean bean) {
        view.hideProgress();
        view.onGetCustomerSuccess(bean);
    }

    @Override
    public void onGetCustomerError(final int code) {

        // The 500 ms wait keeps the progress indicator up briefly even when the load fails at
        // once; the error code is passed through unchanged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideProgress();
                view.onGetCustomerError(code);
            }
        }, 500);
    }

    @Override
    public void onFollowSuccess() {
        view.onFollowSuccess();
    }

    @Override
    public void onFollowError() {
        view.onFollowError();
    }

}
