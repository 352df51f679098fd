/*
 * Asks an interactor whether a nickname is unique and maps its three possible replies onto
 * matching view methods: unique, already taken, or check failed. Only the taken case carries data,
 * a LoginBean, which goes to the view unchanged. The destroy method hands cleanup to the
 * interactor.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.model.NickNameInteractor;
import com.jaldato.nihao.model.impl.NickNameInteractorImpl;
import com.jaldato.nihao.model.listener.OnNickNameListener;
import com.jaldato.nihao.presenter.NickNamePresenter;
import com.jaldato.nihao.view.NickNameView;

/**
 * NickNamePresenterImpl
 */
public class NickNamePresenterImpl  implements OnNickNameListener, NickNamePresenter{

    private NickNameInteractor interactor;
    private NickNameView view;

    public NickNamePresenterImpl(NickNameView view) {
        this.view = view;
        interactor = new NickNameInteractorImpl();
    }

    @Override
    public void checkNickNameUnique(String nickName) {
        // The answer comes back through one of the three listener methods below.
        interactor.checkNickNameUnique(nickName, this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onCheckNickNameUniqueSuccess() {
        view.onCheckNickNameUniqueSuccess();
    }

    @Override
    public void onCheckNickNameNotUnique(LoginBean loginBean) { view.onCheckNickNameNotUnique(loginBean); }

    @Override
    public void onCheckNickNameUniqueError() {
        view.onCheckNickNameUniqueError();
    }
}
