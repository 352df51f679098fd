/*
 * Sends a merchant's location, name, phone and id to an interactor for upload and passes the
 * returned merchant data to the view's list.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.MerchantBean;
import com.jaldato.nihao.model.MerchantInteractor;
import com.jaldato.nihao.model.impl.MerchantInteractorImpl;
import com.jaldato.nihao.model.listener.OnMerchantListener;
import com.jaldato.nihao.presenter.MerchantPresenter;
import com.jaldato.nihao.view.MerchantView;

/**
 * MerchantPresenterImpl
 */
public class MerchantPresenterImpl implements OnMerchantListener, MerchantPresenter {

    private MerchantView view;
    private MerchantInteractor interactor;

    public MerchantPresenterImpl(MerchantView view) {
        this.view = view;
        interactor = new MerchantInteractorImpl();
    }

    @Override
    public void MerchantData(String latlng, String name, String phone, int mdId) {
        // The argument order changes here: the listener goes to the interactor before mdId, not
        // last.
        interactor.upLoadMerchant(latlng, name, phone, this, mdId);
    }

    @Override
    public void onUpLoadMerchant(MerchantBean merchantBean) {
            view.setRecyclerView(merchantBean);
    }
}
