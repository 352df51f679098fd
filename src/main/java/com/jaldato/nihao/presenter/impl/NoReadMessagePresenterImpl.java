/*
 * Fetches unread-message data for a view by handing the request to its own interactor with itself
 * as the listener, then relaying the interactor's success bean or error straight to the view; no
 * progress indicator is shown, and destroy only forwards to the interactor.
 */
package com.jaldato.nihao.presenter.impl;

import com.jaldato.nihao.bean.gson.NoReadMsgBean;
import com.jaldato.nihao.model.NoReadMessageInteractor;
import com.jaldato.nihao.model.impl.NoReadMessageInteractorImpl;
import com.jaldato.nihao.model.listener.OnNoReadMessageListener;
import com.jaldato.nihao.presenter.NoReadMessagePresenter;
import com.jaldato.nihao.view.NoReadMessageView;

public class NoReadMessagePresenterImpl implements OnNoReadMessageListener, NoReadMessagePresenter{

    private NoReadMessageView view;
    private NoReadMessageInteractor interactor;

    public NoReadMessagePresenterImpl(NoReadMessageView view) {
        this.view = view;
        interactor = new NoReadMessageInteractorImpl();
    }

    @Override
    public void getNoReadMsg() {
        // Passing this presenter means the result comes back through onGetNoReadMsgSuccess or
        // onGetNoReadMsgError below.
        interactor.getNoReadMsg(this);
    }

    @Override
    public void destroy() {
        interactor.destroy();
    }

    @Override
    public void onGetNoReadMsgSuccess(NoReadMsgBean bean) {
        view.getNoReadMsgSuccess(bean);
    }

    @Override
    public void onGetNoReadMsgError() {
        view.getNoReadMsgError();
    }
}
