/*
 * Loads pages of contacts through a request posted to a Handler. getContactPeople records whether
 * this load shows progress, then posts the interactor call after the given delay. The result
 * callbacks read the same flag to choose between a network error screen and a quieter error
 * notice. destroy removes pending posts before releasing the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import android.os.Handler;

import com.jaldato.nihao.bean.gson.ContactPeopleBean;
import com.jaldato.nihao.model.ContactPeopleInteractor;
import com.jaldato.nihao.model.impl.ContactPeopleInteractorImpl;
import com.jaldato.nihao.model.listener.OnContactPeopleListener;
import com.jaldato.nihao.presenter.ContactPeoplePresenter;
import com.jaldato.nihao.view.ContactPeopleView;

public class ContactPeoplePresenterImpl implements OnContactPeopleListener, ContactPeoplePresenter {

    ContactPeopleView contactPeopleView;
    ContactPeopleInteractor contactPeopleInteractor;
    /**
     * Shared by the posted request and the callbacks. A later call overwrites it, even for loads
     * that are still in flight.
     */
    boolean showProgressOnLoad = false;
    private Handler handler;

    public ContactPeoplePresenterImpl(ContactPeopleView contactPeopleView) {
        this.contactPeopleView = contactPeopleView;
        contactPeopleInteractor = new ContactPeopleInteractorImpl();
        handler = new Handler();
    }

    @Override
    public void getContactPeople(final int pageNumber, long delayMillis) {
        // -1 表示不延迟且不显示进度
        showProgressOnLoad = delayMillis != -1L;
        if (delayMillis == -1L) {
            delayMillis = 0;
        }
        // Example: a delay of 300 shows progress and requests 300 ms later, while -1 requests at
        // once without progress.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showProgressOnLoad) {
                    contactPeopleView.showProgress();
                }
                // ContactPeoplePresenterImpl.this is needed because, inside the Runnable, this
                // refers to the Runnable.
                contactPeopleInteractor.getContactPeopleList(pageNumber, ContactPeoplePresenterImpl.this);
            }
        }, delayMillis);

    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        contactPeopleInteractor.destroy();
    }

    @Override
    public void onGetContactPeopleListSuccess(ContactPeopleBean contactPeopleBean) {
        contactPeopleView.onGetContactPeopleListSuccess(contactPeopleBean);
        // hideProgress is called even when this load did not show progress.
        contactPeopleView.hideProgress();
    }

    @Override
    public void onGContactPeopleListError() {
        contactPeopleView.hideProgress();
        // 显示了进度时报网络错误,否则只通知加载失败.
        if (showProgressOnLoad) {
            contactPeopleView.networkError();
        } else {
            contactPeopleView.onGetContactPeopleListError();
        }
    }
}
